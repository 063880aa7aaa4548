package com.sellaren.ips.internal.obfuscated;

/** kotlin.NoWhenBranchMatchedException under its obfuscated name. */
public final class bwu extends kotlin.NoWhenBranchMatchedException {
}
