package com.sellaren.ips.internal.obfuscated;

/** kotlin.Unit's value under an obfuscated name. */
public final class bxf {
    public static final bxf a = new bxf();

    private bxf() {
    }
}
