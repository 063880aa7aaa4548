package com.sellaren.ips.internal.obfuscated;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

/** kotlinx.coroutines' CoroutineScope(context) factory under another name. */
public final class CoroutineScopes {
    public static CoroutineScope create(CoroutineDispatcher dispatcher) { return CoroutineScopeKt.CoroutineScope(dispatcher); }
}
