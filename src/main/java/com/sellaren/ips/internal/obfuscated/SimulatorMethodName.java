package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class SimulatorMethodName extends Lambda<String> implements Functions<HeadingEstimatorType, String> {
    public static final SimulatorMethodName INSTANCE = new SimulatorMethodName();

    public SimulatorMethodName() {
        super(1);
    }

    @Override
    public final String invoke(HeadingEstimatorType methodType) {
        Intrinsics.checkNotNullParameter(methodType, "");
        return methodType.getValue();
    }
}
