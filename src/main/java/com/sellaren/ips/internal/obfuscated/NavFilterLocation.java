/*
 * Wraps a raw location as a location estimate and adds the filter's entropy and the type of source
 * that produced it.
 */
package com.sellaren.ips.internal.obfuscated;

public final class NavFilterLocation implements LocationEstimate {
    private final RawLocation location;
    private final double entropy;
    private final LocationSourceType sourceType;

    public NavFilterLocation(RawLocation location, double entropy, LocationSourceType sourceType) {
        this.location = location;
        this.entropy = entropy;
        this.sourceType = sourceType;
    }

    /**
     * Accuracy and point are read from the wrapped raw location on each call rather than stored
     * here.
     */
    @Override
    public double getAccuracy() {
        return location.getAccuracy();
    }

    @Override
    public Point3D getPoint() {
        return location.getPoint();
    }

    public double getEntropy() {
        return entropy;
    }

    public LocationSourceType getSourceType() {
        return sourceType;
    }
}
