/*
 * Rebuilds a CryptoKeys value from its stored string with a fresh CryptoKeys.Serializer.
 * GyroSensorConfig uses it as the parser of its gyroBiasConfig setting.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

final class GyroBiasConfigDeserializer extends Lambda<CryptoKeys> implements Function1<String, CryptoKeys> {
    public static final GyroBiasConfigDeserializer INSTANCE = new GyroBiasConfigDeserializer();

    public GyroBiasConfigDeserializer() {
        super(1);
    }

    @Override
    public final CryptoKeys invoke(String it) {
        // The null check sits inside the try, so its exception also passes through
        // rethrowUnchecked, unchanged.
        try {
            Intrinsics.checkNotNullParameter(it, "");
            Object object = new CryptoKeys.Serializer().readFromString(it);
            return (CryptoKeys) object;
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast targets an erased type parameter, so it is unchecked and never throws
        // ClassCastException. The RuntimeException return type only lets callers write throw,
        // which ends their method for the compiler.
        throw (T) thrown;
    }
}
