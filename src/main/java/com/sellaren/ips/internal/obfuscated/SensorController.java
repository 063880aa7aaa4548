/*
 * Registers the device's motion and environment sensors through a SensorManager wrapper, logs each
 * reading to the shared DataLogger and turns some readings into updates for PositionListeners. One
 * listener object receives all sensor events. For each event it first checks the display rotation,
 * at most once per second, then logs a typed record. For accelerometer, gyroscope, magnetometer
 * and pressure readings it also asks the KeyProvider to convert the record and sends the result to
 * listeners. Each listener call is queued as its own task on the background executor; listeners
 * come from a HashSet, so their order is unspecified. Start and stop methods consult per-sensor
 * flags, so a sensor is registered at most once.
 */
package com.sellaren.ips.internal.obfuscated;

import android.content.Context;
import android.hardware.Sensor;
import android.view.Surface;

import java.util.HashSet;
import java.util.Set;

public class SensorController implements MotionSensors {
    private final SensorManager sensorManager;
    private final KeyProvider callback;
    /**
     * Each flag holds the boolean the wrapper returned on registration, so a failed registration
     * leaves it false and a later start tries again.
     */
    private boolean accelerometerRegistered = false;
    private boolean gyroscopeRegistered = false;
    private boolean barometerRegistered = false;
    private boolean proximityRegistered = false;
    private boolean magnetometerRegistered = false;
    /**
     * Becomes true in start and is left as is by stop; pressure events are dropped while it is
     * false.
     */
    private boolean started = false;
    private DataLogger stateHolder = DataLogger.getInstance();
    /**
     * A HashSet, so adding the same listener twice keeps one entry and removing it once removes
     * it.
     */
    private Set<PositionListener> listeners = new HashSet<>();

    private final SensorManager.SensorListener sensorListener = new SensorManager.SensorListener() {

        // Starts at 0, so the first event always performs the rotation check.
        private long lastRotationMs = 0;

        // Checks the display rotation at most once per second.
        private void updateRotation(final SensorManager.SensorEvent event, LogRecordTime logRecordTime) {
            // Example: a check at 5000 ms blocks further checks until 6000 ms; an event at 5999 ms
            // returns here without reading the rotation.
            if (System.currentTimeMillis() < lastRotationMs + 1000) {
                return;
            }

            lastRotationMs = System.currentTimeMillis();
            ScreenRotation newRotation;
            int rotation = sensorManager.getDisplayRotation();
            switch (rotation) {
                case Surface.ROTATION_90:
                    newRotation = ScreenRotation.ROTATION_90;
                    break;
                case Surface.ROTATION_180:
                    newRotation = ScreenRotation.ROTATION_180;
                    break;
                case Surface.ROTATION_270:
                    newRotation = ScreenRotation.ROTATION_270;
                    break;
                // Any value other than the three listed Surface rotations maps to ROTATION_0.
                case Surface.ROTATION_0:
                default:
                    newRotation = ScreenRotation.ROTATION_0;
                    break;

            }

            // Only a change notifies listeners through onUpdated, logs the raw rotation value and
            // stores the new rotation; the notification is queued before the KeyProvider is
            // updated.
            if (!newRotation.equals(callback.getRotation())) {
                dispatchUpdate();
                stateHolder.log(new RotationUpdate(logRecordTime, event.getTimestamp(), rotation));
                callback.setRotation(newRotation);
            }
        }

        @Override
        public void onSensorChanged(final SensorManager.SensorEvent event) {
            // The same log time is shared by the rotation record and the sensor record from this
            // event.
            LogRecordTime sharedLogRecordTime = new LogRecordTime();
            updateRotation(event, sharedLogRecordTime);

            float[] values = event.getValues();

            switch (event.getType()) {
                case Sensor.TYPE_ACCELEROMETER: {
                    AccelerometerUpdate accelerometerUpdate = new AccelerometerUpdate(sharedLogRecordTime, event.getTimestamp(), values[0], values[1], values[2]);
                    stateHolder.log(accelerometerUpdate);
                    notifyPositionChanged(callback.toUpdate(accelerometerUpdate));
                    break;
                }
                case Sensor.TYPE_GYROSCOPE_UNCALIBRATED:
                    // An event without exactly six values ends the method; a valid reading is only
                    // logged, and no listener is notified.
                    if (values.length != 6) {
                        return;
                    }
                    UncalibratedGyroscopeUpdate uncalibratedGyroscopeUpdate = new UncalibratedGyroscopeUpdate(sharedLogRecordTime, event.getTimestamp(),
                            values[0], values[1], values[2], values[3], values[4], values[5]);

                    stateHolder.log(uncalibratedGyroscopeUpdate);
                    break;
                case Sensor.TYPE_GYROSCOPE: {

                    GyroscopeUpdate gyroscopeUpdate = new GyroscopeUpdate(sharedLogRecordTime, event.getTimestamp(), values[0], values[1], values[2]);
                    stateHolder.log(gyroscopeUpdate);
                    notifyHeadingChanged(callback.toUpdate(gyroscopeUpdate));
                    break;
                }
                case Sensor.TYPE_MAGNETIC_FIELD: {
                    MagnetometerUpdate magnetometerUpdate = new MagnetometerUpdate(sharedLogRecordTime, event.getTimestamp(), values[0], values[1], values[2]);
                    stateHolder.log(magnetometerUpdate);
                    notifyErrorChanged(callback.toUpdate(magnetometerUpdate));
                    break;
                }
                case Sensor.TYPE_PRESSURE:
                    // startBarometer runs before start sets started, so pressure events that
                    // arrive in between are dropped.
                    if (started) {
                        PressureUpdate pressureUpdate = new PressureUpdate(sharedLogRecordTime, event.getTimestamp(), values[0]);
                        stateHolder.log(pressureUpdate);
                        notifyAccuracyChanged(callback.toUpdate(pressureUpdate));
                    }
                    break;
                // Light and proximity readings are only logged, with no listener update.
                case Sensor.TYPE_LIGHT:
                    stateHolder.log(new LightUpdate(sharedLogRecordTime, event.getTimestamp(), values[0]));
                    break;
                case Sensor.TYPE_PROXIMITY:
                    stateHolder.log(new ProximityUpdate(sharedLogRecordTime, event.getTimestamp(), values[0]));
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onAccuracyChanged(int sensor, int accuracy) {
        }

    };

    /**
     * Queues one task per listener; each task calls the action on its captured listener, so a
     * listener removed after this loop still gets the queued call.
     */
    private void notifyListeners(Consumer<PositionListener> action) {
        for (final PositionListener l : listeners) {
            BackgroundExecutor.getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    action.accept(l);
                }
            });
        }
    }

    private void notifyPositionChanged(final PositionUpdate update) {
        notifyListeners(new Consumer<PositionListener>() {
            @Override
            public void accept(PositionListener l) {
                l.onPositionChanged(update);
            }
        });
    }

    private void notifyHeadingChanged(final HeadingUpdate update) {
        notifyListeners(new Consumer<PositionListener>() {
            @Override
            public void accept(PositionListener l) {
                l.onHeadingChanged(update);
            }
        });
    }

    /**
     * Each notify method wraps one PositionListener callback in a Consumer and hands it to
     * notifyListeners.
     */
    private void notifyStateChanged(final StateUpdate update) {
        notifyListeners(new Consumer<PositionListener>() {
            @Override
            public void accept(PositionListener l) {
                l.onStateChanged(update);
            }
        });
    }

    private void notifyAccuracyChanged(final AccuracyUpdate accuracyUpdate) {
        notifyListeners(new Consumer<PositionListener>() {
            @Override
            public void accept(PositionListener l) {
                l.onAccuracyChanged(accuracyUpdate);
            }
        });
    }

    private void notifyErrorChanged(final ErrorUpdate update) {
        notifyListeners(new Consumer<PositionListener>() {
            @Override
            public void accept(PositionListener l) {
                l.onErrorChanged(update);
            }
        });
    }

    public SensorController(Context context, KeyProvider callback) {
        // The wrapper is built from the context; callback converts logged records into listener
        // updates and stores the current rotation.
        this.sensorManager = new AndroidSensorManager(context);
        this.callback = callback;
    }

    private void dispatchUpdate() {
        notifyListeners(new Consumer<PositionListener>() {
            @Override
            public void accept(PositionListener l) {
                l.onUpdated();
            }
        });
    }

    @Override
    public void start() {
        // A second start call registers nothing new because each start method checks its flag, but
        // STARTED is sent to listeners again.
        startAccelerometer();
        startGyroscope();
        startBarometer();
        startOrientation();

        this.started = true;
        startMagnetometer();

        notifyStateChanged(StateUpdate.STARTED);
    }

    @Override
    public void addListener(PositionListener listener) {
        listeners.add(listener);
        for (PositionListener registered : listeners) {
        }
    }

    @Override
    public void stop() {
        // Only flagged sensors are unregistered; STOPPED is sent even when nothing was registered.
        stopAccelerometer();
        stopGyroscope();
        stopBarometer();
        stopProximity();
        stopMagnetometer();

        notifyStateChanged(StateUpdate.STOPPED);
    }

    @Override
    public void removeListener(PositionListener listener) {
        listeners.remove(listener);
        for (PositionListener registered : listeners) {
        }
    }

    @Override
    public boolean hasAccelerometer() {
        return sensorManager.hasAccelerometer();
    }

    @Override
    public boolean hasGyroscope() {
        return sensorManager.hasGyroscope();
    }

    @Override
    public boolean hasMagnetometer() {
        return sensorManager.hasMagnetometer();
    }

    @Override
    public boolean hasBarometer() {
        return sensorManager.hasBarometer();
    }

    private void startAccelerometer() {
        if (accelerometerRegistered) {
            return;
        }
        accelerometerRegistered = sensorManager.registerAccelerometer(sensorListener, 40_000);
    }

    private void stopAccelerometer() {
        if (!accelerometerRegistered) {
            return;
        }
        // The flag is cleared only after unregistering, so a later start registers the sensor
        // again.
        sensorManager.unregisterAccelerometer(sensorListener);
        accelerometerRegistered = false;
    }

    private void startGyroscope() {
        if (gyroscopeRegistered) {
            return;
        }
        gyroscopeRegistered = sensorManager.registerGyroscope(sensorListener, 67_000);
    }

    private void stopGyroscope() {
        if (!gyroscopeRegistered) {
            return;
        }
        sensorManager.unregisterGyroscope(sensorListener);
        gyroscopeRegistered = false;
    }

    private void startMagnetometer() {
        if (magnetometerRegistered) {
            return;
        }
        magnetometerRegistered = sensorManager.registerMagnetometer(sensorListener, 100_000);
    }

    private void stopMagnetometer() {
        if (!magnetometerRegistered) {
            return;
        }
        sensorManager.unregisterMagnetometer(sensorListener);
        magnetometerRegistered = false;
    }

    private void startBarometer() {
        if (barometerRegistered) {
            return;
        }
        barometerRegistered = sensorManager.registerBarometer(sensorListener, 50_000);
    }

    private void stopBarometer() {
        if (!barometerRegistered) {
            return;
        }
        sensorManager.unregisterBarometer(sensorListener);
        barometerRegistered = false;
    }

    private void startOrientation() {
        // No orientation sensor is registered.
    }

    private void stopProximity() {
        if (!proximityRegistered) {
            return;
        }
        sensorManager.unregisterProximity(sensorListener);
        proximityRegistered = false;
    }

}
