package com.sellaren.ips.internal.obfuscated;

/** kotlin Function0 that may be written either as invoke() or under its obfuscated name a(). */
public interface Function0<R> extends kotlin.jvm.functions.Function0<R> {
    @Override
    default R invoke() {
        return a();
    }

    default R a() {
        return invoke();
    }
}
