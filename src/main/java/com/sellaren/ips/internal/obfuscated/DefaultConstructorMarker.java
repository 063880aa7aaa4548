package com.sellaren.ips.internal.obfuscated;

/** Marker type of the default-argument constructors (kotlin.jvm.internal.DefaultConstructorMarker); never instantiated. */
public final class DefaultConstructorMarker {
    private DefaultConstructorMarker() {
    }
}
