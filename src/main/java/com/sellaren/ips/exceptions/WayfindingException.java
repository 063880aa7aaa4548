package com.sellaren.ips.exceptions;

/**
 * Catching SellarenIPSException also catches this subtype.
 */
public class WayfindingException extends SellarenIPSException {
    public WayfindingException(String message) {
        super(message);
    }
}
