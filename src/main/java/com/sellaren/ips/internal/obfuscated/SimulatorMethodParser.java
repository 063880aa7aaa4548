/*
 * Parses stored text into a HeadingEstimatorType with HeadingEstimatorType.Companion.parse,
 * untrimmed. It is the parser of the stepSimulatorMethod setting.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

final class SimulatorMethodParser extends Lambda<HeadingEstimatorType> implements Function1<String, HeadingEstimatorType> {
    public static final SimulatorMethodParser INSTANCE = new SimulatorMethodParser();

    public SimulatorMethodParser() {
        super(1);
    }

    @Override
    public final HeadingEstimatorType invoke(String value) {
        Intrinsics.checkNotNullParameter(value, "");
        return HeadingEstimatorType.Companion.parse(value);
    }
}
