/*
 * Keeps a heading in radians by integrating a turn rate over time and reports it to a single
 * listener. setStartHeadingInRad normalizes and stores the start heading, resets the current
 * heading to it and reports it to the listener at once. Each update then adds rate times elapsed
 * time and asks a HeadingEmitFilter whether the listener should hear the new angle for that
 * timestamp. setHeadingInRad and setMeanLinkHeadingProvider keep nothing from their arguments.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class HeadingComputer2 implements HeadingComputer {
    public static final Companion Companion = new Companion(null);
    private double headingInRad;
    private double startHeadingInRad;
    private HeadingListener listener;
    private final HeadingEmitFilter headingFilter;

    public HeadingComputer2(HeadingSettings settings) {
        Intrinsics.checkParameterIsNotNull(settings, "settings");
        this.headingFilter = new HeadingEmitFilter(settings);
    }

    private final void resetHeadingToStart() {
        this.headingInRad = this.startHeadingInRad;
    }

    private final void integrateHeading(double timeDiff, double sensorRate) {
        // Example: a heading of 0.1 rad and a rate of 0.5 rad/s over 0.2 s give 0.2 rad before
        // MathUtil.normalizeAngle is applied.
        this.headingInRad = normalizeHeading(this.headingInRad + timeDiff * sensorRate);
    }

    private final void emitHeadingIfUpdated(long timeStamp) {
        // Java's remainder keeps the sign of the heading, so the reported angle stays below one
        // full turn in magnitude without changing direction.
        double headingNlignt = this.headingInRad % 6.283185307179586d;
        if (this.headingFilter.shouldEmit(headingNlignt, timeStamp)) {
            HeadingListener headingListener = this.listener;
            if (headingListener != null) {
                headingListener.onHeading(headingNlignt);
            }
        }
    }

    private final double normalizeHeading(double headingInRad) {
        return MathUtil.normalizeAngle(headingInRad);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    @Override
    public void setStartHeadingInRad(double startHeadingInRad) {
        // The start heading goes to the listener directly, bypassing the emit filter, so a new
        // start is reported even when the filter would hold it back.
        synchronized (this) {
            this.startHeadingInRad = normalizeHeading(startHeadingInRad);
            resetHeadingToStart();
            HeadingListener headingListener = this.listener;
            if (headingListener != null) {
                headingListener.onHeading(this.headingInRad);
            }
        }
    }

    @Override
    public void setHeadingInRad(double headingInRad) {
    }

    @Override
    public void update(long timeStamp, double sensorRate, double timeDiff) {
        integrateHeading(timeDiff, sensorRate);
        emitHeadingIfUpdated(timeStamp);
    }

    @Override
    public void setListener(HeadingListener listener) {
        this.listener = listener;
    }

    @Override
    public void setMeanLinkHeadingProvider(MeanLinkHeadingProvider meanLinkHeadingProvider) {
        Intrinsics.checkParameterIsNotNull(meanLinkHeadingProvider, "meanLinkHeadingProvider");
    }
}
