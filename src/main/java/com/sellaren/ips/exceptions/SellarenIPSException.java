/*
 * Checked base exception carrying only a message; WayfindingException extends it.
 */
package com.sellaren.ips.exceptions;

public class SellarenIPSException extends Exception {
    public SellarenIPSException(String message) {
        super(message);
    }
}
