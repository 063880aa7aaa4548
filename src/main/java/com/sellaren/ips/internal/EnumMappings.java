/*
 * Maps each NetworkError ordinal to a switch label: 1 for FAILED_SERVER_COMMUNICATION, 2 for
 * MISSING_INTERNET_CONNECTION and 0 for every other constant.
 */
package com.sellaren.ips.internal;

import com.sellaren.ips.internal.obfuscated.NetworkError;

public final class EnumMappings {
    public static final int[] $EnumSwitchMapping$0 = new int[NetworkError.values().length];

    static {
        $EnumSwitchMapping$0[NetworkError.FAILED_SERVER_COMMUNICATION.ordinal()] = 1;
        $EnumSwitchMapping$0[NetworkError.MISSING_INTERNET_CONNECTION.ordinal()] = 2;
    }
}
