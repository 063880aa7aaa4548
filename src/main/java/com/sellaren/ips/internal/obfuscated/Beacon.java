package com.sellaren.ips.internal.obfuscated;

/**
 * A radio beacon of a map: its identity ("uuid_major_minor", lower case), position and the RSSI
 * expected one metre away.
 */
public final class Beacon {
    private final String id;
    private final Point3D point;
    private final double txPower;

    public Beacon(String id, Point3D point, double txPower) {
        this.id = id;
        this.point = point;
        this.txPower = txPower;
    }

    public String getId() {
        return id;
    }

    public Point3D getPoint() {
        return point;
    }

    public double getTxPower() {
        return txPower;
    }
}
