package com.sellaren.ips.internal.obfuscated;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Interns identifiers: equal ids share one instance while any holder keeps it.
 */
public final class IdentifierCache {
    private static final Map<Object, WeakReference<Object>> CACHE = new WeakHashMap<>();

    private IdentifierCache() {
    }

    public static <T> T intern(T id) {
        return intern(CACHE, id);
    }

    /** The instance equal to id that the cache holds, or id itself, which the cache then holds. */
    @SuppressWarnings("unchecked")
    static <T> T intern(Map<Object, WeakReference<Object>> cache, T id) {
        synchronized (cache) {
            WeakReference<Object> held = cache.get(id);
            Object known = held == null ? null : held.get();
            if (known != null) {
                return (T) known;
            }
            cache.put(id, new WeakReference<>(id));
            return id;
        }
    }
}
