package com.sellaren.ips;

/**
 * Zone detection of the running IPS: listeners hear the zones the device enters and leaves.
 */
public interface ZoneDetectionApi {
    Subscription addListener(Listener listener);

    interface Listener {
        void onZoneEntered(String zoneId, String zoneName);

        void onZoneExited(String zoneId, String zoneName);
    }
}
