/*
 * Extends a location provider with the lifecycle calls that positioning controllers make (start,
 * pause, resume, suspend, reset, close, foreground, background) and with reads of the last heading
 * and source.
 */
package com.sellaren.ips.internal.obfuscated;

import com.sellaren.ips.Heading;
import com.sellaren.ips.LocationSource;

/**
 * The nav-filter engine as the positioning controllers drive it.
 */
public interface NavFilterPositioningEngine extends LocationProvider {
    PositioningListener addListener(NavFilterEngineListener listener);

    void start();

    void close();

    void pause();

    void resume();

    void suspend();

    void reset();

    void onForeground();

    void onBackground();

    Heading getLastHeading();

    LocationSource getLocationSource();
}
