package com.sellaren.ips.internal.obfuscated;

public interface PressureFilter {
    PressureConfig getConfig();

    void updatePressure(PressureState pressureState);

    boolean supportsPressure();

    void setBadNavFilterPerformanceListener(BadNavFilterPerformanceListener listener);

    void notifyBadNavFilterPerformance();

    void release();
}
