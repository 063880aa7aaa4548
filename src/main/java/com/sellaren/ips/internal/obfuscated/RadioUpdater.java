/*
 * Contract for a component that weighs radio scans and reports an UpdateOutcome for each scan.
 */
package com.sellaren.ips.internal.obfuscated;

public interface RadioUpdater {
    UpdateOutcome onScan(RadioScan radioScan);

    UpdateOutcome onRadioScan(RadioScan radioScan, UpdaterState state);

    void onStateChanged(UpdaterState state);

    boolean getReady();
}
