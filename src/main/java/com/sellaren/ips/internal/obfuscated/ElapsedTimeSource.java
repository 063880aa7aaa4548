/*
 * Tags a nanosecond source as elapsed time and offers a seconds conversion through the shared
 * helper.
 */
package com.sellaren.ips.internal.obfuscated;

public interface ElapsedTimeSource extends NanoTimeSource {
    public static final class ElapsedTimeSourceUtil {
        public static double getSeconds(ElapsedTimeSource source) {
            return NanoTimeSource.NanoTimeUtil.toSeconds(source);
        }
    }
}
