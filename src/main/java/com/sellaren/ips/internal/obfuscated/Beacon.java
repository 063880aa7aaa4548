package com.sellaren.ips.internal.obfuscated;

/**
 * A radio beacon of a map: its identifier, position and the RSSI expected one metre away.
 */
public final class Beacon {
    private final BeaconIdentifier id;
    private final Point3D point;
    private final double txPower;

    public Beacon(BeaconIdentifier id, Point3D point, double txPower) {
        this.id = id;
        this.point = point;
        this.txPower = txPower;
    }

    public BeaconIdentifier getId() {
        return id;
    }

    public Point3D getPoint() {
        return point;
    }

    public double getTxPower() {
        return txPower;
    }
}
