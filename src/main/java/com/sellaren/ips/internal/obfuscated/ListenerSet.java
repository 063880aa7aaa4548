package com.sellaren.ips.internal.obfuscated;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Thread-safe listener list; forEach runs over a snapshot, so listeners may unsubscribe while
 * being called.
 */
public final class ListenerSet<T> {
    private final CopyOnWriteArrayList<T> listeners = new CopyOnWriteArrayList<>();

    public PositioningListener add(final T listener) {
        listeners.add(listener);
        return new PositioningListener(() -> listeners.remove(listener));
    }

    public void remove(T listener) {
        listeners.remove(listener);
    }

    public void forEach(kotlin.jvm.functions.Function1 action) {
        for (T listener : listeners) {
            action.invoke(listener);
        }
    }
}
