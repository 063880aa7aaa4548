package com.sellaren.ips.internal.obfuscated;

/**
 * Motion sensor output. SensorController reports through the *Changed forms, which hand on to
 * the engine's names: accelerometer (PositionUpdate), gyroscope (HeadingUpdate), magnetometer
 * (ErrorUpdate), barometer (AccuracyUpdate).
 */
public interface PositionListener {
    void onMotionSensorState(StateUpdate motionSensorState);

    void onSensorsReset();

    void onMag(HeadingUpdate mag);

    void onGyro(PositionUpdate gyro);

    void onAcc(AccuracyUpdate acc);

    void onPressure(ErrorUpdate pressure);

    default void onPositionChanged(PositionUpdate update) {
        onGyro(update);
    }

    default void onHeadingChanged(HeadingUpdate update) {
        onMag(update);
    }

    default void onErrorChanged(ErrorUpdate update) {
        onPressure(update);
    }

    default void onAccuracyChanged(AccuracyUpdate update) {
        onAcc(update);
    }

    default void onStateChanged(StateUpdate update) {
        onMotionSensorState(update);
    }

    default void onUpdated() {
        onSensorsReset();
    }

    final class Defaults {
        private Defaults() {
        }

        public static void onPressure(PositionListener receiver, ErrorUpdate pressure) {
        }
    }
}
