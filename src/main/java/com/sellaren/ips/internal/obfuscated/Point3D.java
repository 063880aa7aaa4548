package com.sellaren.ips.internal.obfuscated;

/**
 * A point in a map's metric frame: x east and y north in metres, z the floor number.
 */
public final class Point3D {
    private final double x;
    private final double y;
    private final double z;

    public Point3D(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public double distanceTo(Point3D other) {
        return Math.hypot(x - other.x, y - other.y);
    }
}
