/*
 * Holds a three-axis gyroscope bias, creates a zero default, and writes or reads it as a bracketed
 * comma list. Equality and hash compare the array contents.
 */
package com.sellaren.ips.internal.obfuscated;

/**
 * The gyroscope-bias configuration (rad/s per axis).
 */
public final class CryptoKeys {
    public static final Companion Companion = new Companion();
    /**
     * The array is stored as passed and returned without copying, so callers share it with this
     * object.
     */
    private final double[] bias;

    public CryptoKeys(double[] bias) {
        this.bias = bias;
    }

    public double[] getBias() {
        return bias;
    }

    public static final class Companion {
        private Companion() {
        }

        public CryptoKeys create() {
            return new CryptoKeys(new double[3]);
        }

        /** The default of GyroSensorConfig's gyroBiasConfig: no bias. */
        public CryptoKeys createDefault() {
            return create();
        }
    }

    /** Writes the configuration as the JSON array [x, y, z] and reads it back. */
    public static final class Serializer {
        public String writeObjectToString(CryptoKeys keys) {
            // Arrays.toString gives "[0.0, 0.0, 0.0]"; removing the spaces yields "[0.0,0.0,0.0]".
            return java.util.Arrays.toString(keys.bias).replace(" ", "");
        }

        public CryptoKeys readFromString(String text) {
            // Strips one leading '[' and one trailing ']' and splits on commas, so "[1,2,3]" gives
            // three parts. Any other count throws, and a bad number throws NumberFormatException.
            String[] axes = text.trim().replaceAll("^\\[|\\]$", "").split(",");
            if (axes.length != 3) {
                throw new IllegalArgumentException("a gyro bias has three axes: " + text);
            }
            double[] bias = new double[3];
            for (int i = 0; i < 3; i++) {
                bias[i] = Double.parseDouble(axes[i].trim());
            }
            return new CryptoKeys(bias);
        }
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CryptoKeys && java.util.Arrays.equals(bias, ((CryptoKeys) other).bias);
    }

    @Override
    public int hashCode() {
        return java.util.Arrays.hashCode(bias);
    }
}
