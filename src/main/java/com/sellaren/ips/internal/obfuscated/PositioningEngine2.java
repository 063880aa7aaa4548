/*
 * Bundles the device components positioning needs, and starts and stops the two that run: the
 * motion sensors and the ranging source. Stop reverses the order of start, so ranging ends before
 * the sensors do. The other components are only held here. Sensor capabilities are reported as a
 * DeviceConfiguration built from the OS and from whether a gyroscope and a barometer exist.
 */
package com.sellaren.ips.internal.obfuscated;

/**
 * The device components under positioning: motion sensors and Wi-Fi ranging, with what they offer.
 */
public final class PositioningEngine2 {
    private final Database database;
    private final SensorController sensorController;
    private final DeviceInfoProvider deviceInfoProvider;
    private final PowerSource rangingSource;
    private final SettingSources settings;
    private final DeviceOs deviceOs;
    private final ClockSource clock;
    private final DataLoggerAndroid dataLogger;

    public PositioningEngine2(Database database, SensorController sensorController, DeviceInfoProvider deviceInfoProvider, PowerSource rangingSource,
                              SettingSources settings, DeviceOs deviceOs, ClockSource clock, DataLoggerAndroid dataLogger) {
        this.database = database;
        this.sensorController = sensorController;
        this.deviceInfoProvider = deviceInfoProvider;
        this.rangingSource = rangingSource;
        this.settings = settings;
        this.deviceOs = deviceOs;
        this.clock = clock;
        this.dataLogger = dataLogger;
    }

    public void start() {
        sensorController.start();
        rangingSource.start();
    }

    public void stop() {
        rangingSource.stop();
        sensorController.stop();
    }

    public SensorController getSensorController() {
        return sensorController;
    }

    public DeviceConfiguration getSensorCapabilities() {
        // Built anew on each call, so it reflects what the sensor controller reports at that
        // moment.
        return new DeviceConfiguration(deviceOs, sensorController.hasGyroscope(), sensorController.hasBarometer());
    }
}
