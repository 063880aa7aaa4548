/*
 * Marks a SetView as Immutable, adding no members of its own.
 */
package com.sellaren.ips.internal.obfuscated;

public interface ObservableSetView<E> extends Immutable, SetView<E> {
}
