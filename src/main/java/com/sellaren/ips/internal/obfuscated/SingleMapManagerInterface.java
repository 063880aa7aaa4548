package com.sellaren.ips.internal.obfuscated;

/**
 * Runs the nav filter on one building map: it takes radio scans, walked steps, sensor readings
 * and app states.
 */
public interface SingleMapManagerInterface extends BleScanListener, PositionListener, DistanceListener, ApplicationStateListener, StepListener {
    NetworkMap getNetworkMap();

    void release();
}
