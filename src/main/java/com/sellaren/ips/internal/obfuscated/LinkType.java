package com.sellaren.ips.internal.obfuscated;

public enum LinkType {
    NORMAL,
    STAIRS,
    ELEVATOR,
    ESCALATOR;

    /** Links between floors are walked end to end, never between two points on them. */
    public boolean blocksDirectPath() {
        return this != NORMAL;
    }
}
