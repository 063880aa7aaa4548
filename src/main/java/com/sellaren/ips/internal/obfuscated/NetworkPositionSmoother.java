/*
 * Shrinks a particle's sideways offset from its link's centre line, keeping link and offset, by
 * passing it through each configured stage with the link width.
 */
package com.sellaren.ips.internal.obfuscated;

/**
 * Pulls particles towards the centre line of their link in the configured passes.
 */
public final class NetworkPositionSmoother implements PositionSmoother {
    private final NetworkMap networkMap;
    private final SmoothingConfig config;

    public NetworkPositionSmoother(NetworkMap networkMap, SmoothingConfig config) {
        this.networkMap = networkMap;
        this.config = config;
    }

    @Override
    public void smooth(Particle particle) {
        NetPos pos = particle.getNetPos();
        double width = pos.getLink().getWidth();
        double lateral = pos.getLateral();
        for (SmoothingStage stage : config.getStages()) {
            lateral = stage.apply(lateral, width);
        }
        // The gain blends the old and staged offsets. With gain 0.5, old 1.0 and staged 0.2 the
        // result is 0.6; gain 1 takes the staged value.
        lateral = pos.getLateral() + config.getGain() * (lateral - pos.getLateral());
        particle.setNetPos(new NetPos(pos.getLink(), pos.getOffset(), lateral));
    }
}
