package com.sellaren.ips.internal.obfuscated;

/**
 * A nav filter position in the map's metric frame, with its accuracy radius (m) and time (ms).
 */
public final class RawLocation {
    private final Point3D point;
    private final double accuracy;
    private final long time;

    public RawLocation(Point3D point, double accuracy, long time) {
        this.point = point;
        this.accuracy = accuracy;
        this.time = time;
    }

    public Point3D getPoint() {
        return point;
    }

    public double getAccuracy() {
        return accuracy;
    }

    public long getTime() {
        return time;
    }
}
