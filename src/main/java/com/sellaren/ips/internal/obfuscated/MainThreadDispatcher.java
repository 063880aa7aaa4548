/*
 * Callers hand it Kotlin no-argument actions to queue, to queue after a delay in milliseconds, or
 * through runNowOrPost.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs actions on the main thread.
 */
public interface MainThreadDispatcher {
    void post(Function0<Unit> action);

    void postDelayed(long delayMillis, Function0<Unit> action);

    void runNowOrPost(Function0<Unit> action);
}
