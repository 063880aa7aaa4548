/*
 * Keeps a static WeakHashMap of its own for Wifi5GHzId and passes it with each id to
 * IdentifierCache.intern. The weak keys let an entry drop once its key is no longer strongly held.
 */
package com.sellaren.ips.internal.obfuscated;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/** The interning cache of Wifi5GHzId, apart from IdentifierCache. */
public final class Wifi5GHzIdCache {
    private static final Map<Object, WeakReference<Object>> CACHE = new WeakHashMap<>();

    private Wifi5GHzIdCache() {
    }

    public static Wifi5GHzId intern(Wifi5GHzId id) {
        return IdentifierCache.intern(CACHE, id);
    }
}
