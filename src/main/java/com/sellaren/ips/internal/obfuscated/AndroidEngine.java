package com.sellaren.ips.internal.obfuscated;

import com.sellaren.ips.Heading;

/**
 * An engine that publishes Android's own location fixes, which the hybrid engine falls back to.
 */
public interface AndroidEngine {
    PositioningListener addListener(NavFilterEngineListener listener);

    void start();

    void stop();

    default void pause() {
    }

    void onForeground();

    void onBackground();

    Heading getLastHeading();
}
