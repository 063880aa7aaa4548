/*
 * A mutable sequence and Tag that converts to an ObservableSetView and gives an untyped iterator.
 */
package com.sellaren.ips.internal.obfuscated;

import java.util.Iterator;

public interface ObservableMapView extends MutableSequence, Tag {
   <E2> ObservableSetView<E2> toSetView();

   Iterator<Object> iterate();
}
