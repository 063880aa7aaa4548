package com.sellaren.ips.internal.obfuscated;

/**
 * The gyroscope-bias configuration (rad/s per axis).
 */
public final class CryptoKeys {
    public static final Companion Companion = new Companion();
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
    }
}
