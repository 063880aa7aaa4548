/*
 * Callback without arguments, which ConfigurablePressureFilter runs from
 * notifyBadNavFilterPerformance.
 */
package com.sellaren.ips.internal.obfuscated;

public interface BadNavFilterPerformanceListener {
    void onBadPerformance();
}
