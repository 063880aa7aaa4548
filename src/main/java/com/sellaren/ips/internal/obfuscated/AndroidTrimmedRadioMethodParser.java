package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class AndroidTrimmedRadioMethodParser extends Lambda<RadioResidualMethod> implements Functions<String, RadioResidualMethod> {
    public static final AndroidTrimmedRadioMethodParser INSTANCE = new AndroidTrimmedRadioMethodParser();

    public AndroidTrimmedRadioMethodParser() {
        super(1);
    }

    @Override
    public final RadioResidualMethod invoke(String rawValue) {
        Intrinsics.checkNotNullParameter(rawValue, "");
        return RadioResidualMethod.Companion.parse(StringUtils.trim(rawValue, new char[]{}));
    }
}
