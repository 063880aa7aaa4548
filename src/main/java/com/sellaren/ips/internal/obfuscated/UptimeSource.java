/*
 * Tags a nanosecond source as uptime, converting its reading to seconds through the shared helper.
 */
package com.sellaren.ips.internal.obfuscated;

public interface UptimeSource extends NanoTimeSource {
    public static final class UptimeSourceUtil {
        public static double getSeconds(UptimeSource source) {
            return NanoTimeSource.NanoTimeUtil.toSeconds(source);
        }
    }
}
