package com.sellaren.ips.internal.obfuscated;

/**
 * The reliability state machine that its StateHandlers act on: it updates the filter from radio
 * scans and reinitialises it.
 */
public interface StateMachine {
    Updater getUpdater();

    Config getConfig();

    boolean isReinitAllowed();

    void reinitialize();

    void reinit();

    boolean shouldUpdate(UpdateResult updateResult);

    void applyUpdate();

    void onUpdateResult(UpdateResult type, RadioScan radioScan);

    boolean isAbnormal();

    /** Runs a radio scan through the filter for the state that handles it. */
    interface Updater {
        UpdateResult update(RadioScan radioScan, StateHandler handler);
    }

    interface Config {
        boolean isReinitEnabled();
    }
}
