/*
 * A mutable map base that can produce an immutable MultiMapView and gives an iterator of keys of
 * type K.
 */
package com.sellaren.ips.internal.obfuscated;

import java.util.Iterator;

public interface MutableMultiMapView<K, V> extends MutableSequence<MutableMultiMapView<K, V>>, MutableMapBase<K, V, MutableMultiMapView<K, V>> {
   <K2 extends K, V2 extends V> MultiMapView<K2, V2> toMultiMapView();

   Iterator<K> iterate();
}
