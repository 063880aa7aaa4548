/*
 * Turns a RadioResidualMethod into its stored text by returning the method's getValue() string
 * after a null check. The single stateless INSTANCE is RadioSensorConfig's writer for the Android
 * residual method.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

final class AndroidRadioMethodName extends Lambda<String> implements Function1<RadioResidualMethod, String> {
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
