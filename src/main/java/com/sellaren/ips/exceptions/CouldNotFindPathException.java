package com.sellaren.ips.exceptions;

/**
 * No path joins the origin and the destination on the map.
 */
public class CouldNotFindPathException extends WayfindingException {
    public CouldNotFindPathException() {
        super("Could not find a path.");
    }
}
