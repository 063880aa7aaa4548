package com.sellaren.ips.internal.obfuscated;

/** Intrinsics under its other name. */
public final class cbv extends Intrinsics {
}
