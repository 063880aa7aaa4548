package com.sellaren.ips.internal;

import com.sellaren.ips.internal.obfuscated.Action;
import com.sellaren.ips.internal.obfuscated.KotlinUnit;
import com.sellaren.ips.internal.obfuscated.Intrinsics;

/**
 * Bridges an Action to Runnable so it can be queued on a Handler.
 */
final class ActionRunnable implements Runnable {
    private final Action<KotlinUnit> action;

    public ActionRunnable(Action<KotlinUnit> action) {
        this.action = action;
    }

    @Override
    public final void run() {
        Intrinsics.a(this.action.invoke(), "invoke(...)");
    }
}
