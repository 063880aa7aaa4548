package com.sellaren.ips.internal.obfuscated;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The particles of one filter, with the pressure reference the pressure filters share and the
 * motion model that spreads them between radio scans.
 */
public final class ParticleSet {
    private final List<Particle> particles;
    private final Random random;
    private final MotionModel motionModel;
    private PressureState referencePressure;

    public ParticleSet(List<Particle> particles, Random random, MotionModel motionModel) {
        this.particles = particles;
        this.random = random;
        this.motionModel = motionModel;
    }

    public List<Particle> getParticles() {
        return particles;
    }

    public Random getRandom() {
        return random;
    }

    public List<NetPos> getPositions() {
        List<NetPos> positions = new ArrayList<>(particles.size());
        for (Particle particle : particles) {
            positions.add(particle.getNetPos());
        }
        return positions;
    }

    public double[] getWeights() {
        double[] weights = new double[particles.size()];
        for (int i = 0; i < weights.length; i++) {
            weights[i] = particles.get(i).getWeight();
        }
        return weights;
    }

    public void setWeights(double[] weights) {
        for (int i = 0; i < weights.length; i++) {
            particles.get(i).setWeight(weights[i]);
        }
    }

    /**
     * Moves every particle as far as the user may have walked, unobserved, in the time difference.
     */
    public void applyTimeDiff(RadioTimeDiff timeDiff) {
        for (Particle particle : particles) {
            motionModel.diffuse(particle, Math.max(timeDiff.getTimeDiffInSeconds(), 0.0), random);
        }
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
