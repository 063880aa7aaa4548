/*
 * Angle helpers built on mod, which turns Java's negative remainders into positive ones by adding
 * the modulus once.
 */
package com.sellaren.ips.internal.obfuscated;

public final class MathUtil {
    private static final double TWO_PI = 2.0 * Math.PI;

    private MathUtil() {
    }

    /**
     * Wraps an angle into [-limit, limit).
     */
    public static double wrapAngle(double angle, double limit) {
        // Shifting by limit before the mod centres the range: wrapAngle(3π/2, π) = mod(5π/2, 2π) -
        // π = π/2 - π = -π/2.
        return mod(angle + limit, 2.0 * limit) - limit;
    }

    /**
     * Wraps an angle into [0, 2 pi).
     */
    public static double normalizeAngle(double angle) {
        return mod(angle, TWO_PI);
    }

    public static double mod(double value, double modulus) {
        double result = value % modulus;
        return result < 0.0 ? result + modulus : result;
    }

    public static double clamp(double value, double min, double max) {
        return Math.max(min, Math.min(max, value));
    }
}
