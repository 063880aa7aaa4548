/*
 * Holds a radio time difference in nanoseconds and caps it at 30 s when read. Example:
 * 45,000,000,000 ns reads as 30,000,000,000 ns, or 30.0 s, while negative values pass through
 * unchanged. toString shows the raw, unclamped value.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class RadioTimeDiff {
    public static final Companion Companion = new Companion(null);

    private final long timeDiffInNanos;

    public RadioTimeDiff(long j) {
        this.timeDiffInNanos = j;
    }

    public final double getTimeDiffInSeconds() {
        return getClampedTimeDiffInNanos() * 1.0E-9d;
    }

    public final long getClampedTimeDiffInNanos() {
        long j = this.timeDiffInNanos;
        return j > 30000000000L ? 30000000000L : j;
    }

    public String toString() {
        return "RadioTimeDiff{timeDiffInNanos=" + this.timeDiffInNanos + '}';
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
