/*
 * Supplies a shared no-argument callback with an empty body; invoke returns Unit, letting it fill
 * in for an omitted follow-up action after a source change.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

final class DefaultSourceAction extends Lambda implements Function0 {
    public static final DefaultSourceAction INSTANCE = new DefaultSourceAction();

    public DefaultSourceAction() {
        super(0);
    }

    @Override
    public Object invoke() {
        this.run();
        return Unit.INSTANCE;
    }

    // Default action after a source notification: nothing to do
    public final void run() {
    }
}
