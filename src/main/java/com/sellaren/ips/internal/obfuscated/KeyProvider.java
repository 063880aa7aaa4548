/*
 * Rotates the x and y axes of accelerometer, gyroscope and magnetometer readings by the stored
 * screen rotation. Each result is repackaged into its own update type, with the timestamp and z
 * unchanged. Pressure has no axes, so it is copied without rotation. The rotation is set from
 * outside with setRotation and is read on every conversion.
 */
package com.sellaren.ips.internal.obfuscated;

/**
 * Turns logged sensor readings into updates in the display's frame, using the current screen
 * rotation. The gyroscope-bias settings are kept for the heading estimation.
 */
public final class KeyProvider {
    private final CryptoKeys gyroBias;
    /**
     * Volatile so that a rotation set on one thread is seen by the next conversion on another. It
     * must not be null, since a switch on a null enum throws.
     */
    private volatile ScreenRotation rotation = ScreenRotation.ROTATION_0;

    public KeyProvider(CryptoKeys gyroBias) {
        this.gyroBias = gyroBias;
    }

    public ScreenRotation getRotation() {
        return rotation;
    }

    public void setRotation(ScreenRotation rotation) {
        this.rotation = rotation;
    }

    public CryptoKeys getGyroBias() {
        return gyroBias;
    }

    private double[] rotate(double x, double y) {
        switch (rotation) {
            case ROTATION_90:
                // Example: at ROTATION_90, x = 0 and y = 1 become (-1, 0).
                return new double[]{-y, x};
            case ROTATION_180:
                return new double[]{-x, -y};
            case ROTATION_270:
                return new double[]{y, -x};
            default:
                return new double[]{x, y};
        }
    }

    public PositionUpdate toUpdate(AccelerometerUpdate update) {
        double[] xy = rotate(update.getX(), update.getY());
        return new PositionUpdate(update.getTimestamp(), xy[0], xy[1], update.getZ());
    }

    public HeadingUpdate toUpdate(GyroscopeUpdate update) {
        double[] xy = rotate(update.getX(), update.getY());
        return new HeadingUpdate(update.getTimestamp(), xy[0], xy[1], update.getZ());
    }

    public ErrorUpdate toUpdate(MagnetometerUpdate update) {
        double[] xy = rotate(update.getX(), update.getY());
        return new ErrorUpdate(update.getTimestamp(), xy[0], xy[1], update.getZ());
    }

    public AccuracyUpdate toUpdate(PressureUpdate update) {
        return new AccuracyUpdate(update.getTimestamp(), update.getPressure());
    }
}
