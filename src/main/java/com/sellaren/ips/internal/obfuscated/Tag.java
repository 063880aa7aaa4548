/*
 * Tag extends TagBase and declares no members of its own.
 */
package com.sellaren.ips.internal.obfuscated;

public interface Tag extends TagBase {
}
