package com.sellaren.ips.internal.obfuscated;

/**
 * As HeadingAndJumpDependentSim, but a particle that reaches a dead end stays on the link's
 * centre line at the end node.
 */
public final class HeadingAndJumpDependentSimStickToDeadEnds extends HeadingAndJumpDependentSim {
    public HeadingAndJumpDependentSimStickToDeadEnds(NetworkMap networkMap, NavFilterSettings settings) {
        super(networkMap, settings);
    }

    @Override
    protected NetPos onDeadEnd(Link link, double offset, double lateral) {
        return new NetPos(link, offset, 0.0);
    }
}
