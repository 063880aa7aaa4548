package com.sellaren.ips;

import com.sellaren.ips.exceptions.WayfindingNotEnabledException;
import com.sellaren.ips.exceptions.ZoneDetectionNotEnabledException;

/**
 * The running IPS: positioning, wayfinding and zone detection, started and stopped as a whole.
 */
public interface SellarenIPS {
    Subscription addStatusListener(StatusListener statusListener);

    PositioningApi positioning();

    void start();

    void startAsForegroundService();

    void startInForeground();

    void stop();

    WayfindingApi wayfinding() throws WayfindingNotEnabledException;

    ZoneDetectionApi zoneDetection() throws ZoneDetectionNotEnabledException;

    interface StatusListener {
        void onError(SellarenIPSError error);
    }
}
