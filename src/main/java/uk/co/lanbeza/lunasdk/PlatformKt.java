/*
 * Default geofence radius, 100 × 3 = 300 metres, used when building geofences.
 */
package uk.co.lanbeza.lunasdk;

public final class PlatformKt {
    private static final double defaultGeofenceRadiusInMeters = (double)100 * 3.0D;

    public static final double getDefaultGeofenceRadiusInMeters() {
        return defaultGeofenceRadiusInMeters;
    }
}
