/*
 * Combines the map, distance and position listener interfaces into one type and gives it static
 * default bodies in a nested holder class. Each default that takes an object argument null-checks
 * it first, then passes the call unchanged to the matching default of the parent interface that
 * owns that callback.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;

public interface CombinedSensorListener extends SingleMapListener, DistanceListener, PositionListener {

    public final static class Defaults {

        public static void onReset(CombinedSensorListener receiver) {
            SingleMapListener.Defaults.onReset(receiver);
        }

        public static void onTimeUpdate(CombinedSensorListener receiver, double time) {
            SingleMapListener.Defaults.onTimeUpdate(receiver, time);
        }

        public static void onMotionType(CombinedSensorListener receiver, MotionType motionType) {
            Intrinsics.checkParameterIsNotNull(motionType, "motionType");

            SingleMapListener.Defaults.onMotionType(receiver, motionType);
        }

        public static void onSettings(CombinedSensorListener receiver, SettingSources settings) {
            Intrinsics.checkParameterIsNotNull(settings, "settings");

            SingleMapListener.Defaults.onSettings(receiver, settings);
        }
        /**
         * Pressure goes to the position-listener defaults; the other four callbacks here go to the
         * single-map defaults.
         */
        public static void onPressure(CombinedSensorListener receiver, ErrorUpdate pressure) {
            Intrinsics.checkParameterIsNotNull(pressure, "pressure");

            PositionListener.Defaults.onPressure(receiver, pressure);
        }
    }

}
