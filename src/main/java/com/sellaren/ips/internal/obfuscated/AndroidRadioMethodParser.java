package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class AndroidRadioMethodParser extends Lambda<RadioResidualMethod> implements Functions<String, RadioResidualMethod> {
    public static final AndroidRadioMethodParser INSTANCE = new AndroidRadioMethodParser();

    public AndroidRadioMethodParser() {
        super(1);
    }

    @Override
    public final RadioResidualMethod invoke(String methodName) {
        Intrinsics.checkNotNullParameter(methodName, "");
        return RadioResidualMethod.Companion.parse(methodName);
    }
}
