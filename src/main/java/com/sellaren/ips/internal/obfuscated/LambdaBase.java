package com.sellaren.ips.internal.obfuscated;

/** Lambda under another name. */
public abstract class LambdaBase<R> extends Lambda<R> {
    public LambdaBase(int arity) {
        super(arity);
    }
}
