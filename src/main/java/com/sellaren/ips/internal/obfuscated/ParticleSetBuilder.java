package com.sellaren.ips.internal.obfuscated;

import java.util.List;

/**
 * Creates a filter's particle set and moves it on each step.
 */
public interface ParticleSetBuilder {
    ParticleSet build(List<NetPos> positions, int count, ParticleInitializer initializer);

    /**
     * Spreads the set anew over the positions, drawn in proportion to the weights (uniformly when
     * null).
     */
    void reinitialize(ParticleSet particleSet, List<NetPos> positions, double[] weights);

    void propagate(ParticleSet particleSet, Step step);
}
