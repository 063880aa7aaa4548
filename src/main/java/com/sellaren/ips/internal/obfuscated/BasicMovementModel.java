package com.sellaren.ips.internal.obfuscated;

/**
 * The movement model of the basic (pressure) filters.
 */
public final class BasicMovementModel extends DefaultMovementModel {
    public BasicMovementModel(NetworkMap networkMap, NavFilterSettings settings, StepModel stepModel, HeadingSimulator headingSimulator) {
        super(networkMap, settings, stepModel, headingSimulator);
    }
}
