package com.sellaren.ips.internal.obfuscated;

/**
 * Between network positions, grid cells and the map's metric frame, which is also the local one.
 */
public final class CoordinateConverter {
    public CellLocation toCellLocation(NetPos netPos) {
        return new CellLocation(new Cell(netPos.getPoint()));
    }

    public Point3D toLocal(Point3D point) {
        return point;
    }
}
