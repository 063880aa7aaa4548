package com.sellaren.ips.internal.obfuscated;

/** Lambda under its obfuscated name. */
public abstract class cbw<R> extends Lambda<R> {
    public cbw(int arity) {
        super(arity);
    }
}
