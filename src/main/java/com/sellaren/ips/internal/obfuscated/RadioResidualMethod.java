package com.sellaren.ips.internal.obfuscated;

import kotlin.text.StringsKt;

/**
 * Each value string equals its constant's name; Companion.parse finds a constant by it, in any
 * letter case, and throws IllegalArgumentException for any other text.
 */
public enum RadioResidualMethod {
    STANDARD, RELATIVE, RECURSIVE_RELATIVE, RELATIVE_CAPPED;

    public static final Companion Companion = new Companion();

    public final String getValue() {
        return name();
    }

    public static final class Companion {
        private Companion() {
        }

        public RadioResidualMethod parse(String value) {
            for (RadioResidualMethod type : values()) {
                if (StringsKt.equals(type.getValue(), value, true)) {
                    return type;
                }
            }
            throw new IllegalArgumentException("unknown RadioResidualMethod " + value);
        }
    }
}
