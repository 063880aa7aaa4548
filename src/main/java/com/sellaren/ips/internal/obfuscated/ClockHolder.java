package com.sellaren.ips.internal.obfuscated;

/**
 * Notes when the engine last got input.
 */
public interface ClockHolder {
    BleScanListener getBleScanListener();

    SingleMapListener getSingleMapListener();

    PositionListener getPositionListener();

    /**
     * Time (ms) of the last radio scan, sensor reading or nav filter update; 0 before any.
     */
    long getLastEventTime();
}
