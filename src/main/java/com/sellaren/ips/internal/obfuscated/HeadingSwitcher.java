/*
 * Publishes one heading stream from two sources, chosen by a single availability flag. While the
 * flag is set, nav filter estimates pass and motion-sensor estimates are dropped. While it is
 * clear, the reverse holds.
 */
package com.sellaren.ips.internal.obfuscated;

/**
 * Chooses the published heading: the nav filter's while its location is available, else the
 * motion sensors' own.
 */
public final class HeadingSwitcher {
    private final ListenerSet<HeadingListener> listeners = new ListenerSet<>();
    /**
     * Volatile because it is set from location updates and read in the estimator's callback, which
     * may run on another thread.
     */
    private volatile boolean navFilterAvailable;

    public HeadingSwitcher(MotionSensorHeadingEstimator motionSensorHeadingEstimator) {
        // Subscribed once at construction and never removed, so the switcher lives as long as the
        // estimator keeps it.
        motionSensorHeadingEstimator.addListener(new HeadingListener() {
            @Override
            public void onHeadingEstimate(long timestamp, double heading, double stdDev) {
                if (!navFilterAvailable) {
                    // Motion estimates are wrapped as nav filter estimates, so listeners receive
                    // one type from either source.
                    publish(new NavFilterHeadingEstimate(heading, stdDev, heading));
                }
            }
        });
    }

    /**
     * The returned handle can be used to end this subscription.
     */
    public PositioningListener addListener(HeadingListener listener) {
        return listeners.add(listener);
    }

    public void removeListener(HeadingListener listener) {
        listeners.remove(listener);
    }

    public void setNavFilterAvailable(boolean navFilterAvailable) {
        this.navFilterAvailable = navFilterAvailable;
    }

    public void onNavFilterHeading(NavFilterHeadingEstimate estimate) {
        if (navFilterAvailable) {
            publish(estimate);
        }
    }

    private void publish(final HeadingEstimate estimate) {
        listeners.forEach(new kotlin.jvm.functions.Function1<HeadingListener, kotlin.Unit>() {
            @Override
            public kotlin.Unit invoke(HeadingListener listener) {
                listener.onHeadingEstimate(estimate);
                return kotlin.Unit.INSTANCE;
            }
        });
    }
}
