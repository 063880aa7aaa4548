/*
 * Parses the text under the unsuffixed "stepUpdaterMethod" key for RadioSensorConfig's
 * stepUpdaterMethod setting. It runs StringUtils.trim before HeadingUpdateType.lookup.fromValue,
 * unlike StepUpdaterMethodParser.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

final class TrimmedStepUpdaterMethodParser extends Lambda<HeadingUpdateType> implements Function1<String, HeadingUpdateType> {
    public static final TrimmedStepUpdaterMethodParser INSTANCE = new TrimmedStepUpdaterMethodParser();

    public TrimmedStepUpdaterMethodParser() {
        super(1);
    }

    @Override
    public final HeadingUpdateType invoke(String rawMethodName) {
        Intrinsics.checkNotNullParameter(rawMethodName, "");
        return HeadingUpdateType.lookup.fromValue(StringUtils.trim(rawMethodName, new char[]{}));
    }
}
