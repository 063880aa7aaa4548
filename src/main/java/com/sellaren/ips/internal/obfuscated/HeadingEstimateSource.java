/*
 * Extends the single-map listener with one query, getHeadingFilter, and carries static defaults
 * that null-check object arguments and pass reset, motion-type, settings and time callbacks to the
 * single-map defaults. HeadingEstimator implements this interface and sends those four callbacks
 * here.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;

public interface HeadingEstimateSource extends SingleMapListener {

    public final static class Defaults {

        public static void onReset(HeadingEstimateSource receiver) {
            SingleMapListener.Defaults.onReset(receiver);
        }

        public static void onMotionType(HeadingEstimateSource receiver, MotionType motionType) {
            Intrinsics.checkParameterIsNotNull(motionType, "motionType");

            SingleMapListener.Defaults.onMotionType(receiver, motionType);
        }

        public static void onSettings(HeadingEstimateSource receiver, SettingSources settings) {
            Intrinsics.checkParameterIsNotNull(settings, "settings");

            SingleMapListener.Defaults.onSettings(receiver, settings);
        }

        public static void onTimeUpdate(HeadingEstimateSource receiver, double time) {
            SingleMapListener.Defaults.onTimeUpdate(receiver, time);
        }

    }

    /**
     * In HeadingEstimator this returns null until a location marked available has been received.
     */
    HeadingFilter getHeadingFilter();

}
