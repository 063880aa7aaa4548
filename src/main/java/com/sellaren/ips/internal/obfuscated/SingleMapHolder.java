/*
 * Forwards each sensor reading, scan, step, timestamp and application-state input to a single-map
 * manager that it looks up through a supplier on every call. This lets the manager be created or
 * replaced later without rewiring the sources. Inputs that arrive while the supplier returns null
 * are dropped, not queued.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.functions.Function0;

/**
 * Hands every input on to the current single-map manager, if there is one yet.
 */
public final class SingleMapHolder implements BleScanListener, PositionListener, DistanceListener, ApplicationStateListener, StepListener {
    /**
     * Nothing here caches the manager; every input asks the supplier again.
     */
    private final Function0<SingleMapManagerInterface> singleMapManager;

    public SingleMapHolder(Function0<SingleMapManagerInterface> singleMapManager) {
        this.singleMapManager = singleMapManager;
    }

    private SingleMapManagerInterface manager() {
        return singleMapManager.invoke();
    }

    @Override
    public void onBleScan(BleScan bleScan) {
        // Each handler calls the supplier once for the null check and again for the forward, and
        // the input goes to whatever the second call returns.
        if (manager() != null) {
            manager().onBleScan(bleScan);
        }
    }

    @Override
    public void onMotionSensorState(StateUpdate motionSensorState) {
        if (manager() != null) {
            manager().onMotionSensorState(motionSensorState);
        }
    }

    @Override
    public void onSensorsReset() {
        if (manager() != null) {
            manager().onSensorsReset();
        }
    }

    @Override
    public void onMag(HeadingUpdate mag) {
        if (manager() != null) {
            manager().onMag(mag);
        }
    }

    @Override
    public void onGyro(PositionUpdate gyro) {
        if (manager() != null) {
            manager().onGyro(gyro);
        }
    }

    @Override
    public void onAcc(AccuracyUpdate acc) {
        if (manager() != null) {
            manager().onAcc(acc);
        }
    }

    @Override
    public void onPressure(ErrorUpdate pressure) {
        if (manager() != null) {
            manager().onPressure(pressure);
        }
    }

    /**
     * Distance and heading go on together with the elapsed-realtime time stamp, all three
     * unchanged.
     */
    @Override
    public void onMotionUpdate(long elapsedRealtime, double distance, double heading) {
        if (manager() != null) {
            manager().onMotionUpdate(elapsedRealtime, distance, heading);
        }
    }

    @Override
    public void onTimestamp(double time) {
        if (manager() != null) {
            manager().onTimestamp(time);
        }
    }

    @Override
    public void onApplicationStateChanged(ApplicationState applicationState) {
        if (manager() != null) {
            manager().onApplicationStateChanged(applicationState);
        }
    }

    @Override
    public void onNativeStepCount(NativeStepCount nativeStepCount) {
        if (manager() != null) {
            manager().onNativeStepCount(nativeStepCount);
        }
    }
}
