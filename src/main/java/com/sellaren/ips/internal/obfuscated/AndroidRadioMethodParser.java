/*
 * Parses stored text into a RadioResidualMethod through RadioResidualMethod.Companion.parse, with
 * no trimming. RadioSensorConfig uses it as the main parser of its Android residual method
 * setting, under that setting's own key.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

final class AndroidRadioMethodParser extends Lambda<RadioResidualMethod> implements Function1<String, RadioResidualMethod> {
    public static final AndroidRadioMethodParser INSTANCE = new AndroidRadioMethodParser();

    public AndroidRadioMethodParser() {
        // Arity 1 tells Kotlin's Lambda base that invoke takes one argument, matching Function1.
        super(1);
    }

    @Override
    public final RadioResidualMethod invoke(String methodName) {
        Intrinsics.checkNotNullParameter(methodName, "");
        return RadioResidualMethod.Companion.parse(methodName);
    }
}
