package com.sellaren.ips.internal.obfuscated;

import java.util.Random;

/**
 * How far a particle may have moved, unobserved, in a time span.
 */
public final class MotionModel {
    private final double speed;

    public MotionModel(double speed) {
        this.speed = speed;
    }

    public void diffuse(Particle particle, double seconds, Random random) {
        NetPos pos = particle.getNetPos();
        double offset = MathUtil.clamp(pos.getOffset() + random.nextGaussian() * speed * seconds, 0.0, pos.getLink().getLength());
        particle.setNetPos(new NetPos(pos.getLink(), offset, pos.getLateral()));
    }
}
