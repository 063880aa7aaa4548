package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class TrimmedStepUpdaterMethodParser extends Lambda<HeadingUpdateType> implements Functions<String, HeadingUpdateType> {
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
