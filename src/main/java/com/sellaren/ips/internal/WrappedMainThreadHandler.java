/*
 * Adapts an Android Handler to MainThreadDispatcher: each action is wrapped in an ActionRunnable
 * and queued on the handler, optionally after a delay. runNowOrPost compares the calling thread's
 * Looper with the looper captured at construction and runs the action inline when they match.
 */
package com.sellaren.ips.internal;

import android.os.Handler;
import android.os.Looper;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import com.sellaren.ips.internal.obfuscated.MainThreadDispatcher;

public final class WrappedMainThreadHandler implements MainThreadDispatcher {
    private final Looper looper;
    private final Handler postHandler;
    private final Handler handler;

    public WrappedMainThreadHandler(Handler wrappedHandler) {
        Intrinsics.checkParameterIsNotNull(wrappedHandler, "wrappedHandler");
        this.postHandler = wrappedHandler;
        Looper looper = wrappedHandler.getLooper();
        Intrinsics.checkExpressionValueIsNotNull(looper, "wrappedHandler.looper");
        this.looper = looper;
        this.handler = wrappedHandler;
    }

    @Override
    public void postDelayed(long delayMillis, Function0<Unit> action) {
        Intrinsics.checkParameterIsNotNull(action, "action");
        this.postHandler.postDelayed(new ActionRunnable(action), delayMillis);
    }

    @Override
    public void runNowOrPost(Function0<Unit> action) {
        Intrinsics.checkParameterIsNotNull(action, "action");
        // Matching loopers mean the caller is already on the handler's thread, so the action
        // finishes before this returns; otherwise it runs later from the queue.
        if (Intrinsics.areEqual(this.looper, Looper.myLooper())) {
            action.invoke();
        } else {
            post(action);
        }
    }

    @Override
    public void post(Function0<Unit> action) {
        Intrinsics.checkParameterIsNotNull(action, "action");
        this.postHandler.post(new ActionRunnable(action));
    }

    public final Handler getHandler() {
        return this.handler;
    }
}
