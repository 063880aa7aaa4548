/*
 * Parses the text under the "radioResidualMethod" key for the iOS residual method setting. It
 * applies StringUtils.trim before RadioResidualMethod.Companion.parse, unlike
 * IosRadioMethodParser.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

final class IosTrimmedRadioMethodParser extends Lambda<RadioResidualMethod> implements Function1<String, RadioResidualMethod> {
    public static final IosTrimmedRadioMethodParser INSTANCE = new IosTrimmedRadioMethodParser();

    public IosTrimmedRadioMethodParser() {
        super(1);
    }

    @Override
    public final RadioResidualMethod invoke(String rawValue) {
        Intrinsics.checkNotNullParameter(rawValue, "");
        return RadioResidualMethod.Companion.parse(StringUtils.trim(rawValue, new char[]{}));
    }
}
