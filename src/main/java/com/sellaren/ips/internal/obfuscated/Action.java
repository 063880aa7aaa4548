package com.sellaren.ips.internal.obfuscated;

/** A callback with no argument (kotlin Function0), as posted to the main thread. */
public interface Action<R> extends kotlin.jvm.functions.Function0<R> {
}
