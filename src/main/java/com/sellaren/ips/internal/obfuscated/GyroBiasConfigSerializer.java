/*
 * Writes a CryptoKeys value to its stored string with a fresh CryptoKeys.Serializer.
 * GyroSensorConfig pairs it with GyroBiasConfigDeserializer for the gyroBiasConfig setting.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

final class GyroBiasConfigSerializer extends Lambda<String> implements Function1<CryptoKeys, String> {
    public static final GyroBiasConfigSerializer INSTANCE = new GyroBiasConfigSerializer();

    public GyroBiasConfigSerializer() {
        super(1);
    }

    @Override
    public final String invoke(CryptoKeys it) {
        String str;
        try {
            str = new CryptoKeys.Serializer().writeObjectToString(it);
            // A null result from writeObjectToString is rejected here with an exception instead of
            // being returned as the setting's text.
            Intrinsics.checkNotNullExpressionValue((Object) str, "GyroBiasImpl.Builder().writeObjectToString(it)");
            return str;
        } catch (Throwable th) {
            // The original throwable, checked or not, propagates unchanged, with no wrapping.
            throw rethrowUnchecked(th);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
