/*
 * Lists the reinitialisation modes and maps a stored key back to a mode, with UNDEFINED as the
 * fallback.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public enum ReinitMode {
    NONE("NONE", "None"),
    REINIT("REINIT", "Reinit"),
    ALWAYS("ALWAYS", "Always"),
    UNDEFINED("UNDEFINED", "Undefined");

    public static final Companion Companion = new Companion(null);
    /**
     * Lookup key returned by getKey and matched in fromValue.
     */
    private final String name;
    private final String label;

    ReinitMode(String name, String label) {
        this.name = name;
        this.label = label;
    }

    public final String getName() {
        return name;
    }
    public final String getKey() {
        return getName();
    }

    /**
     * Delegates to the companion, so "always" and "ALWAYS" both give ALWAYS.
     */
    public static ReinitMode fromKey(String key) {
        return Companion.fromValue(key);
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        // Case-insensitive lookup by name; unknown values map to UNDEFINED
        public final ReinitMode fromValue(String value) {
            // A null value fails this check instead of giving UNDEFINED. Modes are tried in
            // declaration order, and the first match wins.
            Intrinsics.checkNotNullParameter(value, "value");
            ReinitMode[] modes = ReinitMode.values();
            int length = modes.length;
            int i = 0;
            while (true) {
                ReinitMode mode;
                if (i < length) {
                    mode = modes[i];
                    if (!StringsKt.equals(mode.getName(), value, true)) {
                        i++;
                        continue;
                    }
                } else {
                    mode = null;
                }
                return mode == null ? ReinitMode.UNDEFINED : mode;
            }
        }
    }
}
