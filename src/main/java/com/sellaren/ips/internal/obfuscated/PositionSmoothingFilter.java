package com.sellaren.ips.internal.obfuscated;

/**
 * Smooths the published position over time; a change of floor restarts it.
 */
public final class PositionSmoothingFilter {
    private static final double GAIN = 0.5;
    private Point3D last;

    public PositionSmoothingFilter(NavFilterSettings settings) {
    }

    public synchronized Point3D smooth(Point3D point) {
        if (last == null || last.getZ() != point.getZ()) {
            last = point;
        } else {
            last = new Point3D(last.getX() + GAIN * (point.getX() - last.getX()), last.getY() + GAIN * (point.getY() - last.getY()), point.getZ());
        }
        return last;
    }
}
