/*
 * Adapts the platform sensor service to the SDK's SensorManager. Each SDK listener gets one
 * platform listener, kept in a map, which copies every event into the SDK's SensorEvent type and
 * forwards accuracy changes by sensor type. Registration picks the default sensor of the requested
 * type and returns false when the service or that sensor is missing. Unregistering looks up the
 * same wrapper so the platform can match it. Display rotation is read from the window service.
 */
package com.sellaren.ips.internal.obfuscated;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.view.WindowManager;

import java.util.HashMap;
import java.util.Map;

/**
 * SensorManager on top of Android's sensor service. Each listener is wrapped once and the wrapper
 * is registered per sensor type.
 */
public final class AndroidSensorManager implements SensorManager {
    private final Context context;
    private final android.hardware.SensorManager sensorManager;
    /**
     * Keyed by the SDK listener, so register and unregister for the same listener hand the
     * platform the same object; a new wrapper would not match the registered one.
     */
    private final Map<SensorListener, SensorEventListener> wrappers = new HashMap<>();

    public AndroidSensorManager(Context context) {
        this.context = context;
        this.sensorManager = (android.hardware.SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    /**
     * Synchronized because the wrapper map is a plain HashMap shared by every register and
     * unregister call.
     */
    private synchronized SensorEventListener wrap(final SensorListener listener) {
        SensorEventListener wrapper = wrappers.get(listener);
        if (wrapper == null) {
            wrapper = new SensorEventListener() {
                @Override
                public void onSensorChanged(android.hardware.SensorEvent event) {
                    // The values array is cloned because the platform may reuse the event object
                    // after this callback returns.
                    listener.onSensorChanged(new SensorEvent(event.sensor.getType(), event.values.clone(), event.timestamp));
                }

                @Override
                public void onAccuracyChanged(Sensor sensor, int accuracy) {
                    listener.onAccuracyChanged(sensor.getType(), accuracy);
                }
            };
            wrappers.put(listener, wrapper);
        }
        return wrapper;
    }

    private boolean register(int type, SensorListener listener, int periodUs) {
        // False when there is no sensor service, no default sensor of the type, or the platform
        // refuses the registration; periodUs is the requested sampling period in microseconds.
        Sensor sensor = sensorManager == null ? null : sensorManager.getDefaultSensor(type);
        return sensor != null && sensorManager.registerListener(wrap(listener), sensor, periodUs);
    }

    private void unregister(int type, SensorListener listener) {
        // Does nothing when the service or the sensor is absent.
        Sensor sensor = sensorManager == null ? null : sensorManager.getDefaultSensor(type);
        if (sensor != null) {
            sensorManager.unregisterListener(wrap(listener), sensor);
        }
    }

    private boolean has(int type) {
        return sensorManager != null && sensorManager.getDefaultSensor(type) != null;
    }

    @Override
    public boolean registerAccelerometer(SensorListener listener, int periodUs) {
        return register(Sensor.TYPE_ACCELEROMETER, listener, periodUs);
    }

    @Override
    public boolean registerGyroscope(SensorListener listener, int periodUs) {
        return register(Sensor.TYPE_GYROSCOPE, listener, periodUs);
    }

    @Override
    public boolean registerMagnetometer(SensorListener listener, int periodUs) {
        return register(Sensor.TYPE_MAGNETIC_FIELD, listener, periodUs);
    }

    @Override
    public boolean registerBarometer(SensorListener listener, int periodUs) {
        return register(Sensor.TYPE_PRESSURE, listener, periodUs);
    }

    @Override
    public boolean registerProximity(SensorListener listener, int periodUs) {
        return register(Sensor.TYPE_PROXIMITY, listener, periodUs);
    }

    @Override
    public void unregisterAccelerometer(SensorListener listener) {
        unregister(Sensor.TYPE_ACCELEROMETER, listener);
    }

    @Override
    public void unregisterGyroscope(SensorListener listener) {
        unregister(Sensor.TYPE_GYROSCOPE, listener);
    }

    @Override
    public void unregisterMagnetometer(SensorListener listener) {
        unregister(Sensor.TYPE_MAGNETIC_FIELD, listener);
    }

    @Override
    public void unregisterBarometer(SensorListener listener) {
        unregister(Sensor.TYPE_PRESSURE, listener);
    }

    @Override
    public void unregisterProximity(SensorListener listener) {
        unregister(Sensor.TYPE_PROXIMITY, listener);
    }

    @Override
    public boolean hasAccelerometer() {
        return has(Sensor.TYPE_ACCELEROMETER);
    }

    @Override
    public boolean hasGyroscope() {
        return has(Sensor.TYPE_GYROSCOPE);
    }

    @Override
    public boolean hasMagnetometer() {
        return has(Sensor.TYPE_MAGNETIC_FIELD);
    }

    @Override
    public boolean hasBarometer() {
        return has(Sensor.TYPE_PRESSURE);
    }

    @Override
    public int getDisplayRotation() {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Returns 0, the platform's unrotated value, when the window service is unavailable;
        // otherwise it returns one of the display's rotation constants.
        return windowManager == null ? 0 : windowManager.getDefaultDisplay().getRotation();
    }
}
