package com.sellaren.ips.internal.obfuscated;

import com.fasterxml.jackson.databind.JavaType;

/** A Jackson JavaType, as ef_2 gives it. */
public final class qx {
    final JavaType type;

    qx(JavaType type) {
        this.type = type;
    }
}
