package com.sellaren.ips.internal.obfuscated;

/** kotlin.Unit's value under an obfuscated name. */
public final class bxf {
    public static final kotlin.Unit a = kotlin.Unit.INSTANCE;

    private bxf() {
    }
}
