/*
 * A PositionSmoother that leaves each particle untouched after it moves.
 */
package com.sellaren.ips.internal.obfuscated;

public final class PassThroughPositionSmoother implements PositionSmoother {
    @Override
    public void smooth(Particle particle) {
    }
}
