package com.sellaren.ips.internal.obfuscated;

/**
 * The device side of positioning: motion sensors, Bluetooth scans, Wi-Fi ranging and the app
 * state, started and stopped together.
 */
public interface IpsComponents {
    void start();

    void stop();

    void setPowerMode(PowerMode powerMode);

    void updateAppState(AppState appState);

    void setMotionType(MotionType motionType);

    DeviceConfiguration getSensorCapabilities();

    void addBleScanListener(BleScanListener listener);

    void removeBleScanListener(BleScanListener listener);

    void addSensorListener(PositionListener listener);

    void removeSensorListener(PositionListener listener);

    void addApplicationStateListener(ApplicationStateListener listener);

    void removeApplicationStateListener(ApplicationStateListener listener);

    void addStepListener(StepListener listener);

    void removeStepListener(StepListener listener);
}
