package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class AndroidRadioMethodName extends Lambda<String> implements Functions<RadioResidualMethod, String> {
    public static final AndroidRadioMethodName INSTANCE = new AndroidRadioMethodName();

    public AndroidRadioMethodName() {
        super(1);
    }

    @Override
    public final String invoke(RadioResidualMethod methodType) {
        Intrinsics.checkNotNullParameter(methodType, "");
        return methodType.getValue();
    }
}
