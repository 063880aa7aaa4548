package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class GyroBiasAndroidFlagParser extends Lambda implements Functions {
    public static final GyroBiasAndroidFlagParser INSTANCE = new GyroBiasAndroidFlagParser();

    public GyroBiasAndroidFlagParser() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        return invoke((String) o);
    }

    public final boolean invoke(String it) {
        Intrinsics.checkNotNullParameter(it, "");
        return Boolean.parseBoolean(it);
    }
}
