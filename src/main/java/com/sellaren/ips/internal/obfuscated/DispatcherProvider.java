package com.sellaren.ips.internal.obfuscated;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/** The dispatchers of CoroutineHolder: the main thread for its scope, the IO pool for background work. */
public final class DispatcherProvider {
    public static CoroutineDispatcher getScopeDispatcher() { return Dispatchers.getMain(); }
    public static CoroutineDispatcher getBackgroundDispatcher() { return Dispatchers.getIO(); }
}
