/*
 * Maps the text read under the "useRelativeRadio" key onto a RadioResidualMethod for the iOS
 * residual method setting.
 */
package com.sellaren.ips.internal.obfuscated;

import com.fasterxml.jackson.core.JsonToken;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

final class IosRelativeFlagParser extends Lambda<RadioResidualMethod> implements Function1<String, RadioResidualMethod> {
    public static final IosRelativeFlagParser INSTANCE = new IosRelativeFlagParser();

    public IosRelativeFlagParser() {
        super(1);
    }

    @Override
    public final RadioResidualMethod invoke(String rawValue) {
        Intrinsics.checkNotNullParameter(rawValue, "");
        // VALUE_TRUE's text is "true", so only that exact string gives RELATIVE. Anything else,
        // such as "True" or "false", gives STANDARD.
        return Intrinsics.areEqual((Object) rawValue, (Object) JsonToken.VALUE_TRUE.asString()) ?
                RadioResidualMethod.RELATIVE :
                RadioResidualMethod.STANDARD;
    }
}
