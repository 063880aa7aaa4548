/*
 * Defines a time source read in nanoseconds; the helper scales a reading by 1e-9, so 2,500,000,000
 * ns gives 2.5 s.
 */
package com.sellaren.ips.internal.obfuscated;

public interface NanoTimeSource {
    long getNanos();

    double getSeconds();

    public static final class NanoTimeUtil {
        // Converts the nanosecond reading to seconds
        public static double toSeconds(NanoTimeSource source) {
            return (double)source.getNanos() * 1.0E-9;
        }
    }
}
