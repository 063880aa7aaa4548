/*
 * Turns metric map points into latitude and longitude around a fixed origin, using a flat-earth
 * approximation.
 */
package com.sellaren.ips.internal.obfuscated;

/**
 * The geographic position (WGS84 degrees) of a map's metric origin.
 */
public final class BaseLocation {
    /**
     * One degree of latitude in metres. For longitude it is scaled by the cosine of the origin's
     * latitude, so at 60° one degree east is 55660 m.
     */
    private static final double METRES_PER_DEGREE = 111320.0;
    private final double latitude;
    private final double longitude;

    public BaseLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public double toLatitude(Point3D point) {
        return latitude + point.getY() / METRES_PER_DEGREE;
    }

    public double toLongitude(Point3D point) {
        return longitude + point.getX() / (METRES_PER_DEGREE * Math.cos(Math.toRadians(latitude)));
    }
}
