package com.sellaren.ips.internal.obfuscated;

public enum LinkType {
    NORMAL,
    STAIRS,
    ELEVATOR,
    ESCALATOR
}
