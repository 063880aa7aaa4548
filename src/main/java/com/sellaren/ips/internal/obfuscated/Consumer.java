/*
 * Single-method callback that takes one value and returns nothing.
 */
package com.sellaren.ips.internal.obfuscated;

public interface Consumer<T> {
    void accept(T value);
}
