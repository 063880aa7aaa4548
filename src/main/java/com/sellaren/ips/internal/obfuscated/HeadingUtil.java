package com.sellaren.ips.internal.obfuscated;

public final class HeadingUtil {
    private HeadingUtil() {
    }

    /**
     * The heading the particle walked the step in: the step heading plus the particle's bias.
     */
    public static Angle computeHeading(Step step, NetworkMap networkMap, Particle particle) {
        return new Angle(MathUtil.normalizeAngle(step.getHeading() + particle.getHeadingOffset()));
    }

    /**
     * Likelihood of walking at the given angle to a link, either way along it: a Gaussian of the
     * angle to the nearer direction, never below the minimum likelihood.
     */
    public static double likelihood(double angleDifference, NavFilterSettings settings) {
        double difference = Math.abs(angleDifference);
        if (difference > Math.PI / 2.0) {
            difference = Math.PI - difference;
        }
        double sigma = settings.getHeadingStdDev();
        return Math.max(settings.getMinHeadingLikelihood(), Math.exp(-difference * difference / (2.0 * sigma * sigma)));
    }

    public static final class Angle {
        private final double angle;

        public Angle(double angle) {
            this.angle = angle;
        }

        public double getAngle() {
            return angle;
        }
    }
}
