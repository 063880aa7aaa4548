/*
 * Lists the kinds of location source, each carrying a string label equal to its constant name. A
 * companion lookup turns free text into a kind.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public enum LocationSourceKind {
    AndroidLocationSource("AndroidLocationSource"),
    SellarenLocationSource("SellarenLocationSource"),
    Unknown("Unknown");

    public static final LocationSourceKind.Companion companion = new LocationSourceKind.Companion((DefaultConstructorMarker) null);
    /**
     * Returned by getLabel; the lookup below compares against name(), not against this label.
     */
    private final String label;

    public final String getLabel() {
        return this.label;
    }

    private LocationSourceKind(String label) {
        this.label = label;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        // Matches the constant name ignoring case; anything else maps to Unknown
        public final LocationSourceKind fromValue(String value) {
            Intrinsics.checkParameterIsNotNull(value, "value");
            for (LocationSourceKind kind : LocationSourceKind.values()) {
                // For example, "androidlocationsource" returns AndroidLocationSource, while "gps"
                // falls through to Unknown.
                if (StringsKt.equals(kind.name(), value, true)) {
                    return kind;
                }
            }
            return LocationSourceKind.Unknown;
        }
    }
}
