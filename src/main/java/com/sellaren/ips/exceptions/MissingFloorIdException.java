package com.sellaren.ips.exceptions;

/**
 * Coordinates without a floor id.
 */
public class MissingFloorIdException extends WayfindingException {
    public MissingFloorIdException() {
        super("The coordinates have no floor id.");
    }
}
