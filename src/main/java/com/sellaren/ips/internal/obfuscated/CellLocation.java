/*
 * Wraps a Cell; CoordinateConverter builds one around a network position's point.
 */
package com.sellaren.ips.internal.obfuscated;

public final class CellLocation {
    private final Cell cell;

    public CellLocation(Cell cell) {
        this.cell = cell;
    }

    public Cell getCell() {
        return cell;
    }
}
