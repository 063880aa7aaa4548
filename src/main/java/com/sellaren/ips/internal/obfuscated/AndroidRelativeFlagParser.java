/*
 * Maps the text read under the "useRelativeWifi" key onto a RadioResidualMethod, for
 * RadioSensorConfig's Android residual method setting.
 */
package com.sellaren.ips.internal.obfuscated;

import com.fasterxml.jackson.core.JsonToken;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

final class AndroidRelativeFlagParser extends Lambda<RadioResidualMethod> implements Function1<String, RadioResidualMethod> {
    public static final AndroidRelativeFlagParser INSTANCE = new AndroidRelativeFlagParser();

    public AndroidRelativeFlagParser() {
        super(1);
    }

    @Override
    public final RadioResidualMethod invoke(String rawValue) {
        Intrinsics.checkNotNullParameter(rawValue, "");
        // Jackson's VALUE_TRUE token text is "true", so only that exact, case-sensitive string
        // gives RELATIVE. "TRUE", " true" or "1" all give STANDARD, and no other method can come
        // from this flag.
        return Intrinsics.areEqual((Object) rawValue, (Object) JsonToken.VALUE_TRUE.asString()) ?
                RadioResidualMethod.RELATIVE :
                RadioResidualMethod.STANDARD;
    }
}
