/*
 * Supplies a time in milliseconds through its one method, getTimeMillis.
 */
package com.sellaren.ips.internal.obfuscated;

public interface TimeProvider {
    long getTimeMillis();
}
