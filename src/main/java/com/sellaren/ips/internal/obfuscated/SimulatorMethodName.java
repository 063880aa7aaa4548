/*
 * Turns a HeadingEstimatorType into its stored text by returning getValue() after a null check. It
 * writes RadioSensorConfig's stepSimulatorMethod setting.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

final class SimulatorMethodName extends Lambda<String> implements Function1<HeadingEstimatorType, String> {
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
