package com.sellaren.ips.internal.obfuscated;

import java.util.List;

/**
 * Prior knowledge used when a filter starts over.
 */
public interface ReinitPrior {
    Prior priorFor(double time);

    double[] weightsFor(double time, List<? extends NetPos> grid);
}
