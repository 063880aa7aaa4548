package com.sellaren.ips.internal.obfuscated;

/** The vertical speed class measured by the barometer. */
public enum VerticalSpeed {
    NONE, ESCALATOR_SPEED, ELEVATOR_SPEED
}
