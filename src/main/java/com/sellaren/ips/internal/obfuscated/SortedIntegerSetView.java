/*
 * Marks an IntegerSetView as Immutable, declaring nothing further.
 */
package com.sellaren.ips.internal.obfuscated;

public interface SortedIntegerSetView extends Immutable, IntegerSetView {
}
