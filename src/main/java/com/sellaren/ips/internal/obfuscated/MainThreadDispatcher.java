package com.sellaren.ips.internal.obfuscated;

import kotlin.Unit;

/**
 * Runs actions on the main thread.
 */
public interface MainThreadDispatcher {
    void post(Action<Unit> action);

    void postDelayed(long delayMillis, Action<Unit> action);

    void runNowOrPost(Action<Unit> action);
}
