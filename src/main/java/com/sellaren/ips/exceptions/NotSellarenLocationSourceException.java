package com.sellaren.ips.exceptions;

/**
 * The last location did not come from Sellaren positioning, so it names no map.
 */
public class NotSellarenLocationSourceException extends WayfindingException {
    public NotSellarenLocationSourceException() {
        super("The last location is not from a Sellaren location source.");
    }
}
