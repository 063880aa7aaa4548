package com.sellaren.ips.internal.obfuscated;

/**
 * The network smoother's four passes and the share of each particle's move it keeps.
 */
public final class SmoothingConfig {
    private final SmoothingStage[] stages;
    private final double gain;

    public SmoothingConfig(SmoothingStage first, SmoothingStage second, SmoothingStage third, SmoothingStage fourth, double gain) {
        this.stages = new SmoothingStage[]{first, second, third, fourth};
        this.gain = gain;
    }

    public SmoothingStage[] getStages() {
        return stages;
    }

    public double getGain() {
        return gain;
    }
}
