package com.sellaren.ips.internal.obfuscated;

/** How the user moves, from walking state and vertical speed (MovementStateMapper). */
public enum MovementType {
    STANDING, WALKING, RUNNING, STAIR, ESCALATOR, ELEVATOR, UNKNOWN
}
