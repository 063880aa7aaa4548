package com.sellaren.ips;

/**
 * A point on a floor: the origin or destination of a wayfinding path.
 */
public final class LocationCoordinates {
    private final double latitude;
    private final double longitude;
    private final FloorId floorId;

    public LocationCoordinates(double latitude, double longitude, FloorId floorId) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.floorId = floorId;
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
}
