/*
 * Marks a nanosecond time source as a clock and converts its reading to seconds.
 */
package com.sellaren.ips.internal.obfuscated;

public interface ClockSource2 extends NanoTimeSource {
    public static final class ClockSourceUtil {
        public static double getSeconds(ClockSource2 source) {
            return NanoTimeSource.NanoTimeUtil.toSeconds(source);
        }
    }
}
