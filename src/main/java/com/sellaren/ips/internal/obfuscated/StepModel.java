/*
 * Returns a step length sampled for a given Step, drawing on the caller's Random.
 */
package com.sellaren.ips.internal.obfuscated;

import java.util.Random;

public interface StepModel {
    double sampleLength(Step step, Random random);
}
