package com.sellaren.ips.internal.obfuscated;

public interface RadioLikelihoodComputer {
    /**
     * Likelihood of hearing the scan at the position.
     */
    double likelihood(NetPos netPos, RadioScan radioScan);
}
