package com.sellaren.ips.internal;

import com.sellaren.ips.internal.obfuscated.Action;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

/**
 * Bridges an Action to Runnable so it can be queued on a Handler.
 */
final class ActionRunnable implements Runnable {
    private final Action<Unit> action;

    public ActionRunnable(Action<Unit> action) {
        this.action = action;
    }

    @Override
    public final void run() {
        Intrinsics.checkExpressionValueIsNotNull(this.action.invoke(), "invoke(...)");
    }
}
