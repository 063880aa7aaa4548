/*
 * Integrates a turn rate into a heading and, after each integration step, pulls the heading toward
 * a reference taken from an optional MeanLinkHeadingProvider. update runs integration, correction
 * and emission in that order, so the listener only sees the corrected value, and only when the
 * HeadingEmitFilter allows it for that timestamp. setStartHeadingInRad logs the value, resets the
 * heading to it and reports it to the listener directly. Until a provider is set, update is pure
 * integration.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class HeadingComputerForCalibration implements HeadingComputer {
    public static final Companion Companion = new Companion(null);
    
    private double headingInRad;
    
    private double startHeadingInRad;
    
    private HeadingListener listener;
    
    private MeanLinkHeadingProvider meanLinkHeadingProvider;
    private final HeadingEmitFilter headingFilter;

    public HeadingComputerForCalibration(HeadingSettings settings) {
        Intrinsics.checkParameterIsNotNull(settings, "settings");
        this.headingFilter = new HeadingEmitFilter(settings);
    }

    private final void resetHeadingToStart() {
        this.headingInRad = this.startHeadingInRad;
    }

    private final void integrateHeading(double timeDiff, double sensorRate) {
        this.headingInRad = normalizeHeading(this.headingInRad + timeDiff * sensorRate);
    }

    private final void emitHeadingIfUpdated(long timeStamp) {
        double headingNlignt = this.headingInRad % 6.283185307179586d;
        if (this.headingFilter.shouldEmit(headingNlignt, timeStamp)) {
            HeadingListener headingListener = this.listener;
            if (headingListener != null) {
                headingListener.onHeading(headingNlignt);
            }
        }
    }

    private final Double getMeanLinkHeading() {
        MeanLinkHeadingProvider meanLinkHeadingProvider = this.meanLinkHeadingProvider;
        if (meanLinkHeadingProvider != null) {
            double headingLight = meanLinkHeadingProvider.getHeading();
            // Chooses whichever of the link's two directions lies within 90° of the current
            // heading. Example: with a provider heading of 0.5 rad and a current heading of 0.4,
            // the cosine is positive and (0.5+π)%2π−π returns 0.5. With a current heading of
            // 0.5+π, the cosine is −1 and (0.5+2π)%2π−π returns 0.5−π, the opposite direction.
            return Double.valueOf((Math.cos(this.headingInRad - headingLight) > 0 ? headingLight + 3.141592653589793d : headingLight + 6.283185307179586d) % 6.283185307179586d - 3.141592653589793d);
        }
        return null;
    }

    private final double normalizeHeading(double headingInRad) {
        return MathUtil.normalizeAngle(headingInRad);
    }

    private final void correctTowardsMeanLink(double timeDiff) {
        Double headingLight = getMeanLinkHeading();
        if (headingLight != null) {
            // The heading turns toward the target at a fixed 2.5° per second, whatever the size of
            // the gap. Only the sign of the normalized difference sets the direction, and a
            // difference of exactly zero counts as negative.
            final double angleMeanDiff = normalizeHeading(headingLight.doubleValue() - this.headingInRad);
            final double angleMeanDiffSign = angleMeanDiff > 0 ? 1.0d : -1.0d;
            final double angleMeanDiffA = 2.5d / 180.0d * 3.141592653589793d * angleMeanDiffSign;
            // Example: a timeDiff of 0.2 s moves the heading 0.5°, about 0.0087 rad.
            final double angleMeanDiffNew = angleMeanDiffA * timeDiff;
            this.headingInRad = normalizeHeading(this.headingInRad + angleMeanDiffNew);
        }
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
        Logger.INSTANCE.log("HeadingComputerForCalibration", "startHeadingInRad: " + startHeadingInRad);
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
        // Correction must come after integration and before emission so that the emitted heading
        // includes both.
        correctTowardsMeanLink(timeDiff);
        emitHeadingIfUpdated(timeStamp);
    }

    @Override
    public void setListener(HeadingListener listener) {
        this.listener = listener;
    }

    @Override
    public void setMeanLinkHeadingProvider(MeanLinkHeadingProvider meanLinkHeadingProvider) {
        Intrinsics.checkParameterIsNotNull(meanLinkHeadingProvider, "meanLinkHeadingProvider");
        this.meanLinkHeadingProvider = meanLinkHeadingProvider;
    }
}
