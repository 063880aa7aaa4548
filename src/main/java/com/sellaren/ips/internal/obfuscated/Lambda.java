package com.sellaren.ips.internal.obfuscated;

/** kotlin.jvm.internal.Lambda: a function object of the given arity. */
public abstract class Lambda<R> extends kotlin.jvm.internal.Lambda<R> {
    public Lambda(int arity) {
        super(arity);
    }
}
