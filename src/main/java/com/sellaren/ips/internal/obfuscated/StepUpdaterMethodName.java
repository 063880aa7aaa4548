package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class StepUpdaterMethodName extends Lambda<String> implements Functions<HeadingUpdateType, String> {
    public static final StepUpdaterMethodName INSTANCE = new StepUpdaterMethodName();

    public StepUpdaterMethodName() {
        super(1);
    }

    @Override
    public final String invoke(HeadingUpdateType methodType) {
        Intrinsics.checkNotNullParameter(methodType, "");
        return methodType.getValue();
    }
}
