/*
 * Reads the "useGyroBias" text as a boolean for GyroSensorConfig's Android gyro-bias setting.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

final class GyroBiasAndroidFlagParser extends Lambda implements Function1 {
    public static final GyroBiasAndroidFlagParser INSTANCE = new GyroBiasAndroidFlagParser();

    public GyroBiasAndroidFlagParser() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        // This raw Function1 bridge casts to String, so a non-String argument throws
        // ClassCastException, and the boolean result is autoboxed.
        return invoke((String) o);
    }

    public final boolean invoke(String it) {
        Intrinsics.checkNotNullParameter(it, "");
        // parseBoolean ignores case: "True" gives true, while "yes" or " true" give false.
        return Boolean.parseBoolean(it);
    }
}
