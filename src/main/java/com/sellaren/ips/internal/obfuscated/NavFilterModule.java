/*
 * Lists the selectable nav filter variants, each with a key string and a display label.
 * NavFilterFactory turns each value into a filter or an exception. fromKey maps a key back to a
 * value ignoring case, and returns UNDEFINED when nothing matches, including for a null key.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public enum NavFilterModule {
    ORIGINAL("ORIGINAL", "Original"),
    OLD_RADIO_LIKELIHOOD_COMP("OLD_RADIO_LIKELIHOOD_COMP", "Old radio likelihood computer"),
    MAG_FREE_HEADING("MAG_FREE_HEADING", "Mag-free heading"),
    NEG_INFO_DEV("NEG_INFO_DEV", "NegInfo (dev)"),
    NEG_INFO_GAUSS("NEG_INFO_GAUSS", "NegInfo (Gauss)"),
    PRESSURE_V1("PRESSURE_V1", "Pressure (v1)"),
    PRESSURE_DEV("PRESSURE_DEV", "Pressure (dev)"),
    PRESSURE_FALLBACK_ORIGINAL("PRESSURE_FALLBACK_ORIGINAL", "Pressure (fallback Original)"),
    SOFT_REINIT("SOFT_REINIT", "Soft reinit"),
    DEAD_RECKONING("DEAD_RECKONING", "Dead-reckoning"),
    DEAD_RECKONING_GYRO_ACC("DEAD_RECKONING_GYRO_ACC", "Dead-reckoning-gyro-acc"),
    UNDEFINED("UNDEFINED", "Undefined"),
    RECURSIVE_RELATIVE("RECURSIVE_RELATIVE", "Recursive relative"),
    RB_RELATIVE("RB_RELATIVE", "RB relative"),
    RB_LINE("RB_LINE", "RB line"),
    INDIVIDUAL_RELATIVE("INDIVIDUAL_RELATIVE", "Individual relative"),
    PROXIMITY("PROXIMITY", "Proximity");

    public static final Companion Companion = new Companion(null);
    private final String key;
    private final String label;

    NavFilterModule(String key, String label) {
        this.key = key;
        this.label = label;
    }

    public final String getKey() {
        return this.key;
    }

    /**
     * The static form simply forwards to the companion, so both spellings give the same result.
     */
    public static NavFilterModule fromKey(String key) {
        return Companion.fromKey(key);
    }

    public static final class Companion {
        private Companion() {
        }

        public final NavFilterModule fromKey(String key) {
            // Scans the values in declaration order. Every key is distinct, so at most one value
            // can match. Example: "pressure_dev" returns PRESSURE_DEV.
            for (NavFilterModule navFilterModule : values()) {
                if (StringsKt.equals(navFilterModule.getKey(), key, true)) {
                    return navFilterModule;
                }
            }
            return NavFilterModule.UNDEFINED;
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
