package com.sellaren.ips.internal.obfuscated;

/** kotlin Function1 that may be written either as invoke(p) or under its obfuscated name a(p). */
public interface Function1<P, R> extends kotlin.jvm.functions.Function1<P, R> {
    @Override
    default R invoke(P p) {
        return a(p);
    }

    default R a(P p) {
        return invoke(p);
    }
}
