package com.sellaren.ips.internal.obfuscated;

public interface MeanLinkHeadingProvider {
    /**
     * Mean heading (radians) of the links the particles are on.
     */
    double getHeading();
}
