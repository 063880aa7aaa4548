/*
 * Combines IntegerSetBase with the standard Set of Integer, adding no members.
 */
package com.sellaren.ips.internal.obfuscated;

import java.util.Set;

public interface IntegerSetView extends IntegerSetBase, Set<Integer> {
}
