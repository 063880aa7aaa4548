package com.sellaren.ips.internal.obfuscated;

/** kotlin Function2 under the package's own name. */
public interface Function2<P1, P2, R> extends kotlin.jvm.functions.Function2<P1, P2, R> {
}
