package com.sellaren.ips.internal.obfuscated;

import kotlin.text.StringsKt;

/**
 * Each value string equals its constant's name; Companion.parse finds a constant by it, in any
 * letter case, and throws IllegalArgumentException for any other text.
 */
public enum HeadingEstimatorType {
    HEADING_DEPENDENT_SIM, HEADING_AND_JUMP_DEPENDENT_SIM, HEADING_AND_JUMP_DEPENDENT_SIM_STICK_TO_DEAD_ENDS;

    public static final Companion Companion = new Companion();

    public final String getValue() {
        return name();
    }

    public static final class Companion {
        private Companion() {
        }

        public HeadingEstimatorType parse(String value) {
            for (HeadingEstimatorType type : values()) {
                if (StringsKt.equals(type.getValue(), value, true)) {
                    return type;
                }
            }
            throw new IllegalArgumentException("unknown HeadingEstimatorType " + value);
        }
    }
}
