/*
 * Adapts a one-argument Kotlin function to a Function1 that calls the wrapped callback and then
 * returns Unit.INSTANCE, whatever the callback returned.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ListenerWrapper extends Lambda implements Function1 {
    @Override
    public Object invoke(Object obj) {
        invokeCallback(obj);
        return Unit.INSTANCE;
    }

    public final void invokeCallback(Object obj) {
        callback.invoke(obj);
    }
    public final Function1 callback;

    public ListenerWrapper(Function1 callback) {
        super(1);
        this.callback = callback;
    }
}
