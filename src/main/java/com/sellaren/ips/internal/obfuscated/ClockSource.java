/*
 * TimeProvider backed by System.currentTimeMillis, so it follows device clock changes.
 */
package com.sellaren.ips.internal.obfuscated;

/**
 * Wall-clock time.
 */
public final class ClockSource implements TimeProvider {
    @Override
    public long getTimeMillis() {
        return System.currentTimeMillis();
    }
}
