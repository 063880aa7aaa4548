package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class GyroBiasConfigDeserializer extends Lambda<CryptoKeys> implements Functions<String, CryptoKeys> {
    public static final GyroBiasConfigDeserializer INSTANCE = new GyroBiasConfigDeserializer();

    public GyroBiasConfigDeserializer() {
        super(1);
    }

    @Override
    public final CryptoKeys invoke(String it) {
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
        throw (T) thrown;
    }
}
