package com.sellaren.ips.internal.obfuscated;

/** kotlin.jvm.internal.FunctionReferenceImpl under its obfuscated name: a function object naming the method it calls. */
public abstract class cbt extends kotlin.jvm.internal.FunctionReferenceImpl {
    public cbt(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
