package com.sellaren.ips.internal.obfuscated;

/**
 * Counts of the scans a radio updater applied and of those it skipped.
 */
public final class UpdaterDiagnostics {
    private int updates;
    private int skips;

    public void recordUpdate() {
        updates++;
    }

    public void recordSkip() {
        skips++;
    }

    @Override
    public String toString() {
        return "UpdaterDiagnostics{updates=" + updates + ", skips=" + skips + '}';
    }
}
