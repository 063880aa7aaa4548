/*
 * Keeps a static WeakHashMap of its own for Wifi2p4GHzId and passes it with each id to
 * IdentifierCache.intern. The weak keys let an entry drop once its key is no longer strongly held.
 */
package com.sellaren.ips.internal.obfuscated;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/** The interning cache of Wifi2p4GHzId, apart from IdentifierCache. */
public final class Wifi2p4GHzIdCache {
    private static final Map<Object, WeakReference<Object>> CACHE = new WeakHashMap<>();

    private Wifi2p4GHzIdCache() {
    }

    public static Wifi2p4GHzId intern(Wifi2p4GHzId id) {
        return IdentifierCache.intern(CACHE, id);
    }
}
