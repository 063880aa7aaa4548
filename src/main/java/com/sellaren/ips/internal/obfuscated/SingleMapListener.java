/*
 * Callback contract for a single-map manager's results: location estimates with their status and
 * availability, heading estimates, motion-type changes, settings, time and reset. Defaults gives
 * empty bodies for the optional callbacks, so an implementer can delegate to them instead of
 * writing its own.
 */
package com.sellaren.ips.internal.obfuscated;

/**
 * Output of a single-map manager.
 */
public interface SingleMapListener {
    /**
     * One call carries the location together with its entropy, filter status, availability, last
     * step length, motion type, source and variability state.
     */
    void onLocationUpdate(RawLocation location, double entropy, LocationStatus status, NavFilterStatus navFilterStatus, AvailabilityState locationAvailability,
                          double stepLength, MotionType motionType, LocationSourceType locationSource, PositionVariabilityState positionVariabilityState);

    void onNavFilterHeadingEstimate(NavFilterHeadingEstimate navFilterHeadingEstimate);

    void onMotionType(MotionType motionType);

    void onSettings(SettingSources settings);

    void onTimeUpdate(double time);

    void onReset();

    /**
     * The no-op behaviour of the optional callbacks, for implementers to call.
     */
    final class Defaults {
        /**
         * The class only holds static helpers, so it cannot be instantiated.
         */
        private Defaults() {
        }

        public static void onReset(SingleMapListener receiver) {
        }

        public static void onTimeUpdate(SingleMapListener receiver, double time) {
        }

        public static void onMotionType(SingleMapListener receiver, MotionType motionType) {
        }

        public static void onSettings(SingleMapListener receiver, SettingSources settings) {
        }

        public static void onNavFilterHeadingEstimate(SingleMapListener receiver, NavFilterHeadingEstimate navFilterHeadingEstimate) {
        }
    }
}
