package com.sellaren.ips.internal.obfuscated;

import java.io.Closeable;

/** kotlin.io.CloseableKt.closeFinally under an obfuscated name. */
public final class cac {
    public static void a(Closeable closeable, Throwable cause) { kotlin.io.CloseableKt.closeFinally(closeable, cause); }
}
