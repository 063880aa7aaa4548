package com.sellaren.ips.internal.obfuscated;

/**
 * How a scan bears on the particles: through the filter's radio likelihood.
 */
public final class RadioImpactComputer {
    private final RadioLikelihoodComputer likelihoodComputer;

    public RadioImpactComputer(RadioLikelihoodComputer likelihoodComputer) {
        this.likelihoodComputer = likelihoodComputer;
    }

    public RadioLikelihoodComputer getLikelihoodComputer() {
        return likelihoodComputer;
    }
}
