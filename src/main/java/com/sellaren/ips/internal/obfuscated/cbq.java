package com.sellaren.ips.internal.obfuscated;

/** DefaultConstructorMarker under its other name; never instantiated. */
public final class cbq {
    private cbq() {
    }
}
