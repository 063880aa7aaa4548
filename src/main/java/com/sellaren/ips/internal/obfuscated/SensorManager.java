/*
 * Abstracts the device's motion sensors. A listener is registered per sensor with a sampling
 * period in microseconds and is removed with the matching unregister call. Events arrive as
 * SensorEvent values that carry a sensor type, raw float values and a time stamp.
 */
package com.sellaren.ips.internal.obfuscated;

/**
 * The device's motion sensors; sampling periods are in microseconds.
 */
public interface SensorManager {
    /**
     * Each register call returns a boolean, and the has methods let a caller test for a sensor
     * before registering.
     */
    boolean registerAccelerometer(SensorListener listener, int periodUs);

    boolean registerGyroscope(SensorListener listener, int periodUs);

    boolean registerMagnetometer(SensorListener listener, int periodUs);

    boolean registerBarometer(SensorListener listener, int periodUs);

    boolean registerProximity(SensorListener listener, int periodUs);

    void unregisterAccelerometer(SensorListener listener);

    void unregisterGyroscope(SensorListener listener);

    void unregisterMagnetometer(SensorListener listener);

    void unregisterBarometer(SensorListener listener);

    void unregisterProximity(SensorListener listener);

    boolean hasAccelerometer();

    boolean hasGyroscope();

    boolean hasMagnetometer();

    boolean hasBarometer();

    int getDisplayRotation();

    interface SensorListener {
        void onSensorChanged(SensorEvent event);

        void onAccuracyChanged(int sensor, int accuracy);
    }

    final class SensorEvent {
        private final int type;
        private final float[] values;
        private final long timestamp;

        public SensorEvent(int type, float[] values, long timestamp) {
            this.type = type;
            // The array is stored and later returned without a copy, so the event shares it with
            // whoever built it.
            this.values = values;
            this.timestamp = timestamp;
        }

        public int getType() {
            return type;
        }

        public float[] getValues() {
            return values;
        }

        public long getTimestamp() {
            return timestamp;
        }
    }
}
