package com.sellaren.ips.internal.obfuscated;

/**
 * A filter's current position with its accuracy radius (m) and the spread of its hypotheses.
 */
public final class NavFilterEstimate {
    private final Point3D point;
    private final double accuracy;
    private final double entropy;

    public NavFilterEstimate(Point3D point, double accuracy, double entropy) {
        this.point = point;
        this.accuracy = accuracy;
        this.entropy = entropy;
    }

    public Point3D getPoint() {
        return point;
    }

    public double getAccuracy() {
        return accuracy;
    }

    public double getEntropy() {
        return entropy;
    }
}
