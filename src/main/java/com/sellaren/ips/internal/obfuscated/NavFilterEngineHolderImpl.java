/*
 * Reports the engine as running when a single-map manager is present and the clock holder's last
 * event lies less than thirty seconds before the current time.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.functions.Function0;

public final class NavFilterEngineHolderImpl implements NavFilterEngineHolder {
    private static final long IDLE_MILLIS = 30_000L;
    private final Function0<SingleMapManagerInterface> singleMapManager;
    private final ClockHolder clockHolder;

    public NavFilterEngineHolderImpl(Function0<SingleMapManagerInterface> singleMapManager, ClockHolder clockHolder) {
        this.singleMapManager = singleMapManager;
        this.clockHolder = clockHolder;
    }

    @Override
    public boolean isRunning() {
        // The supplier is invoked on every call, so the check follows whichever manager is
        // current.
        return singleMapManager.invoke() != null && System.currentTimeMillis() - clockHolder.getLastEventTime() < IDLE_MILLIS;
    }
}
