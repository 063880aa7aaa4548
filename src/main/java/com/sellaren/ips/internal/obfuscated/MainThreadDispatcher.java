package com.sellaren.ips.internal.obfuscated;

/**
 * Runs actions on the main thread.
 */
public interface MainThreadDispatcher {
    void post(Action<KotlinUnit> action);

    void postDelayed(long delayMillis, Action<KotlinUnit> action);

    void runNowOrPost(Action<KotlinUnit> action);
}
