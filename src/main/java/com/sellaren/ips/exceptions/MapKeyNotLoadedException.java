package com.sellaren.ips.exceptions;

/**
 * The map key is not one the manager was configured with.
 */
public class MapKeyNotLoadedException extends WayfindingException {
    public MapKeyNotLoadedException() {
        super("The map key is not loaded.");
    }
}
