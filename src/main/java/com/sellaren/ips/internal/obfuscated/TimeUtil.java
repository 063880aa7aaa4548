/*
 * Converts nanoseconds to seconds, so 1,500,000,000 ns gives 1.5 s.
 */
package com.sellaren.ips.internal.obfuscated;

public final class TimeUtil {
    private TimeUtil() {
    }

    public static double toSeconds(long nanos) {
        return nanos * 1.0E-9;
    }
}
