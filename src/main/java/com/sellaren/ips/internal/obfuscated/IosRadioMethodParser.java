/*
 * Parses stored text into a RadioResidualMethod via RadioResidualMethod.Companion.parse, without
 * trimming. It is the main parser of RadioSensorConfig's iOS residual method setting.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

final class IosRadioMethodParser extends Lambda<RadioResidualMethod> implements Function1<String, RadioResidualMethod> {
    public static final IosRadioMethodParser INSTANCE = new IosRadioMethodParser();

    public IosRadioMethodParser() {
        // Arity 1 matches Function1's single argument.
        super(1);
    }

    @Override
    public final RadioResidualMethod invoke(String methodName) {
        Intrinsics.checkNotNullParameter(methodName, "");
        return RadioResidualMethod.Companion.parse(methodName);
    }
}
