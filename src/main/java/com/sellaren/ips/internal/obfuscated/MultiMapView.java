/*
 * An immutable map base of K to V whose keySet returns an ObservableSetView.
 */
package com.sellaren.ips.internal.obfuscated;

public interface MultiMapView<K, V> extends Immutable, MapBase<K, V> {
   ObservableSetView<K> keySet();
}
