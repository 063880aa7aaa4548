/*
 * RadioUpdater whose onScan, onRadioScan and onStateChanged all throw RuntimeException, the last
 * one through ignore. getReady returns the ready field, which starts false.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;

public final class StubUpdater implements RadioUpdater {

    private boolean ready;

    @Override
    public UpdateOutcome onScan(RadioScan radioScan) {
        Intrinsics.checkNotNullParameter(radioScan, "radioScan");
        throw new RuntimeException("Stub!");
    }

    @Override
    public UpdateOutcome onRadioScan(RadioScan radioScan, UpdaterState state) {
        Intrinsics.checkNotNullParameter(radioScan, "radioScan");
        Intrinsics.checkNotNullParameter(state, "state");
        throw new RuntimeException("Stub!");
    }

    @Override
    public void onStateChanged(UpdaterState state) {
        ignore(state);
    }

    @Override
    public boolean getReady() {
        return ready;
    }

    /**
     * Declared to return Void but only throws, so no caller ever receives a value.
     */
    public Void ignore(UpdaterState state) {
        Intrinsics.checkNotNullParameter(state, "state");
        throw new RuntimeException("Stub!");
    }
}
