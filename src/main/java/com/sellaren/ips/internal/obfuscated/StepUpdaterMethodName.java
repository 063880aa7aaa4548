/*
 * Turns a HeadingUpdateType into its stored text by returning getValue() after a null check. It
 * writes RadioSensorConfig's stepUpdaterMethod setting.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

final class StepUpdaterMethodName extends Lambda<String> implements Function1<HeadingUpdateType, String> {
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
