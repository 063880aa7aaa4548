package com.sellaren.ips.internal.obfuscated;

import java.util.List;
import java.util.Random;

/**
 * As HeadingDependentSim, but past a node a particle takes any other link at random with the
 * jump probability, so the filter can recover from a wrong turn.
 */
public class HeadingAndJumpDependentSim extends HeadingDependentSim {
    public HeadingAndJumpDependentSim(NetworkMap networkMap, NavFilterSettings settings) {
        super(networkMap, settings);
    }

    @Override
    protected Link chooseNext(Node node, Link from, double heading, Random random) {
        List<Link> links = candidates(node, from);
        if (!links.isEmpty() && random.nextDouble() < settings.getJumpProbability()) {
            return links.get(random.nextInt(links.size()));
        }
        return super.chooseNext(node, from, heading, random);
    }
}
