/*
 * Measures a straight segment between two coordinates as the great-circle distance that Location
 * computes.
 */
package com.sellaren.ips;

/**
 * A segment whose length is the horizontal distance between its ends.
 */
public final class SimplePathSegment implements PathSegment {
    private final LocationCoordinates start;
    private final LocationCoordinates end;

    public SimplePathSegment(LocationCoordinates start, LocationCoordinates end) {
        this.start = start;
        this.end = end;
    }

    @Override
    public LocationCoordinates getStartCoordinates() {
        return start;
    }

    @Override
    public LocationCoordinates getEndCoordinates() {
        return end;
    }

    @Override
    public double getLength() {
        // Floors are dropped, so a segment between the same point on two floors has length 0; the
        // null source, null time and zero radius play no part in the distance.
        return new Location(start.getLatitude(), start.getLongitude(), null, 0.0, null, null)
                .getHorizontalDistanceTo(new Location(end.getLatitude(), end.getLongitude(), null, 0.0, null, null));
    }
}
