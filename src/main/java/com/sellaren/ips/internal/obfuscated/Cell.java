package com.sellaren.ips.internal.obfuscated;

/**
 * A grid cell around a network position.
 */
public final class Cell {
    private final Point3D centre;

    public Cell(Point3D centre) {
        this.centre = centre;
    }

    public double getHeight() {
        return centre.getZ();
    }

    /**
     * Squared planar distance to the point.
     */
    public double distanceTo(Point3D point) {
        double d = centre.distanceTo(point);
        return d * d;
    }
}
