package com.sellaren.ips.internal.obfuscated;

public interface NavFilterEngineHolder {
    /**
     * Whether a map's nav filter runs and got input within the idle time.
     */
    boolean isRunning();
}
