package com.sellaren.ips.exceptions;

/**
 * The map for wayfinding is not loaded yet.
 */
public class WayfindingNotReadyException extends WayfindingException {
    public WayfindingNotReadyException() {
        super("Wayfinding is not ready: the map is not loaded.");
    }
}
