package com.sellaren.ips.internal.obfuscated;

/**
 * A component that runs between start and stop.
 */
public interface PowerSource {
    void start();

    void stop();
}
