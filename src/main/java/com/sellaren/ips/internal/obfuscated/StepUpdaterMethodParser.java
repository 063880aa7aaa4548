/*
 * Parses stored text into a HeadingUpdateType through HeadingUpdateType.lookup.fromValue, with no
 * trimming. It is the main parser of the stepUpdaterMethod setting.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

final class StepUpdaterMethodParser extends Lambda<HeadingUpdateType> implements Function1<String, HeadingUpdateType> {
    public static final StepUpdaterMethodParser INSTANCE = new StepUpdaterMethodParser();

    public StepUpdaterMethodParser() {
        super(1);
    }

    @Override
    public final HeadingUpdateType invoke(String value) {
        Intrinsics.checkNotNullParameter(value, "");
        return HeadingUpdateType.lookup.fromValue(value);
    }
}
