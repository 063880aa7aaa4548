package com.sellaren.ips.internal.obfuscated;

public enum HeadingEstimatorType {
    HEADING_DEPENDENT_SIM,
    HEADING_AND_JUMP_DEPENDENT_SIM,
    HEADING_AND_JUMP_DEPENDENT_SIM_STICK_TO_DEAD_ENDS
}
