/*
 * Supplies a shared no-argument callback that does nothing: invoke runs the empty run body and
 * returns Unit, so it can stand in wherever a follow-up action is omitted.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

final class DefaultAvailabilityAction extends Lambda implements Function0 {
    public static final DefaultAvailabilityAction INSTANCE = new DefaultAvailabilityAction();

    public DefaultAvailabilityAction() {
        super(0);
    }

    @Override
    public Object invoke() {
        this.run();
        return Unit.INSTANCE;
    }

    // Default action after an availability notification: nothing to do
    public final void run() {
    }
}
