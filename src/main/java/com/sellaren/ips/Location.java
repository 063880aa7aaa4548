package com.sellaren.ips;

import java.util.Date;

/**
 * A position fix: coordinates, the floor (null when the source knows none), the radius in metres
 * the position is within, where it came from and when it was taken.
 */
public final class Location {
    private static final double EARTH_RADIUS_METERS = 6371008.8;

    private final double latitude;
    private final double longitude;
    private final FloorId floorId;
    private final double uncertaintyRadius;
    private final LocationSource source;
    private final Date time;

    public Location(double latitude, double longitude, FloorId floorId, double uncertaintyRadius, LocationSource source, Date time) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.floorId = floorId;
        this.uncertaintyRadius = uncertaintyRadius;
        this.source = source;
        this.time = time;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public FloorId getFloorId() {
        return floorId;
    }

    public double getUncertaintyRadius() {
        return uncertaintyRadius;
    }

    public LocationSource getSource() {
        return source;
    }

    public Date getTime() {
        return time;
    }

    /**
     * The great-circle distance in metres to the other location, floors aside.
     */
    public double getHorizontalDistanceTo(Location other) {
        double lat1 = Math.toRadians(latitude);
        double lat2 = Math.toRadians(other.latitude);
        double sinLat = Math.sin((lat2 - lat1) / 2);
        double sinLon = Math.sin(Math.toRadians(other.longitude - longitude) / 2);
        double a = sinLat * sinLat + Math.cos(lat1) * Math.cos(lat2) * sinLon * sinLon;
        return 2 * EARTH_RADIUS_METERS * Math.asin(Math.min(1.0, Math.sqrt(a)));
    }

    @Override
    public String toString() {
        return "Location(" + latitude + ", " + longitude + ", floor " + floorId + ", +-" + uncertaintyRadius + " m, " + source + ", " + time + ")";
    }
}
