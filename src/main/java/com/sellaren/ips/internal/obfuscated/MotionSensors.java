/*
 * A power source that feeds position listeners and reports which of four motion sensors the device
 * has.
 */
package com.sellaren.ips.internal.obfuscated;

public interface MotionSensors extends PowerSource {
    void addListener(PositionListener listener);

    void removeListener(PositionListener listener);

    boolean hasAccelerometer();

    boolean hasGyroscope();

    boolean hasMagnetometer();

    boolean hasBarometer();
}
