/*
 * Keeps a heading in radians. Each update adds rate times time step and normalizes the sum, and
 * each set or update reports the new heading to the listener. The setters and update are
 * synchronized on the instance, so the listener runs while that lock is held. setListener is not
 * synchronized.
 */
package com.sellaren.ips.internal.obfuscated;

/**
 * Plain gyroscope integration; every update and every heading set is reported.
 */
public final class DefaultHeadingComputer implements HeadingComputer {
    private double headingInRad;
    private HeadingListener listener;

    @Override
    public synchronized void setStartHeadingInRad(double startHeadingInRad) {
        setHeadingInRad(startHeadingInRad);
    }

    @Override
    public synchronized void setHeadingInRad(double headingInRad) {
        this.headingInRad = MathUtil.normalizeAngle(headingInRad);
        notifyHeading();
    }

    @Override
    public synchronized void update(long timeStamp, double sensorRate, double timeDiff) {
        // Example: a heading of 0.5 with a rate of 0.2 rad/s over 0.5 s gives 0.6 before
        // normalizing.
        headingInRad = MathUtil.normalizeAngle(headingInRad + sensorRate * timeDiff);
        notifyHeading();
    }

    private void notifyHeading() {
        if (listener != null) {
            listener.onHeading(headingInRad);
        }
    }

    @Override
    public void setListener(HeadingListener listener) {
        this.listener = listener;
    }

    @Override
    public void setMeanLinkHeadingProvider(MeanLinkHeadingProvider meanLinkHeadingProvider) {
    }
}
