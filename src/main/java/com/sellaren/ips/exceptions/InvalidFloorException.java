package com.sellaren.ips.exceptions;

/**
 * The floor is not on the map.
 */
public class InvalidFloorException extends WayfindingException {
    public InvalidFloorException() {
        super("The floor is not on the map.");
    }
}
