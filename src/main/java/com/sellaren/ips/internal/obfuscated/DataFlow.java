/*
 * Declares element access by index or first position, each returned as a Maybe of a subtype of V.
 */
package com.sellaren.ips.internal.obfuscated;

public interface DataFlow<V> extends Sequence<DataFlow<V>>, ElementContainer<V, DataFlow<V>> {
   <V2 extends V> Maybe<V2> elementAt(int index);

   <V2 extends V> Maybe<V2> elementAtOrNull(int index);

   <V2 extends V> Maybe<V2> firstElement();
}
