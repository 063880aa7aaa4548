/*
 * Answers every scan with a no-radio outcome and a null payload, ignores state changes and always
 * reports ready.
 */
package com.sellaren.ips.internal.obfuscated;

/**
 * For maps without beacons: scans change nothing.
 */
public final class NoRadioUpdater implements RadioUpdater {
    @Override
    public UpdateOutcome onScan(RadioScan radioScan) {
        return new UpdateOutcome(UpdateResult.NO_UPDATE_NO_RADIO, null);
    }

    /**
     * The state argument is ignored, so both scan paths give the same outcome.
     */
    @Override
    public UpdateOutcome onRadioScan(RadioScan radioScan, UpdaterState state) {
        return onScan(radioScan);
    }

    @Override
    public void onStateChanged(UpdaterState state) {
    }

    @Override
    public boolean getReady() {
        return true;
    }
}
