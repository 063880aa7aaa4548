package com.sellaren.ips.internal.obfuscated;

/** The step detector's walking state. */
public enum WalkingState {
    STANDING, WALKING, RUNNING, UNKNOWN
}
