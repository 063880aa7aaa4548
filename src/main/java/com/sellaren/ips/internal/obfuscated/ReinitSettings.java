package com.sellaren.ips.internal.obfuscated;

/**
 * How long, and how strongly, the last location shapes a restart.
 */
public final class ReinitSettings {
    public boolean isReinitEnabled() {
        return true;
    }

    public double getReinitWindowSec() {
        return 30.0;
    }

    public double getReinitVarianceScale() {
        return 2.0;
    }

    public double getMinRadius() {
        return 5.0;
    }

    public double getRadiusScale() {
        return 2.0;
    }

    public double getMinWeight() {
        return 0.1;
    }
}
