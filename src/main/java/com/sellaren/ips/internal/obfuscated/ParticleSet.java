package com.sellaren.ips.internal.obfuscated;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The particles of one filter, with the pressure reference the pressure filters share.
 */
public final class ParticleSet {
    private final List<Particle> particles;
    private final Random random;
    private PressureState referencePressure;

    public ParticleSet(List<Particle> particles, Random random) {
        this.particles = particles;
        this.random = random;
    }

    public List<Particle> getParticles() {
        return particles;
    }

    public Random getRandom() {
        return random;
    }

    public void replace(List<Particle> newParticles) {
        particles.clear();
        particles.addAll(newParticles);
    }

    /**
     * Scales the weights to sum to one and returns their sum before scaling.
     */
    public double normalize() {
        double sum = 0.0;
        for (Particle particle : particles) {
            sum += particle.getWeight();
        }
        if (sum > 0.0) {
            for (Particle particle : particles) {
                particle.setWeight(particle.getWeight() / sum);
            }
        }
        return sum;
    }

    /**
     * Effective number of particles of the normalized weights.
     */
    public double effectiveSize() {
        double squares = 0.0;
        for (Particle particle : particles) {
            squares += particle.getWeight() * particle.getWeight();
        }
        return squares > 0.0 ? 1.0 / squares : 0.0;
    }

    /**
     * Systematic resampling of the normalized weights; every new particle weighs the same.
     */
    public void resample() {
        int count = particles.size();
        List<Particle> drawn = new ArrayList<>(count);
        double step = 1.0 / count;
        double position = random.nextDouble() * step;
        double cumulative = 0.0;
        int index = -1;
        for (int i = 0; i < count; i++) {
            while (cumulative < position && index < count - 1) {
                cumulative += particles.get(++index).getWeight();
            }
            Particle source = particles.get(Math.max(index, 0));
            drawn.add(new Particle(source.getNetPos(), step, source.getHeadingOffset()));
            position += step;
        }
        replace(drawn);
    }

    public void addPressure(PressureState pressureState) {
        referencePressure = pressureState;
    }

    public void resetPressure() {
        referencePressure = null;
    }

    public PressureState getReferencePressure() {
        return referencePressure;
    }
}
