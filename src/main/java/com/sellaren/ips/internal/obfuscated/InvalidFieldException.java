package com.sellaren.ips.internal.obfuscated;

/** Thrown when JSON input or an id does not give a valid value. */
public class InvalidFieldException extends RuntimeException {
    public InvalidFieldException(String message) {
        super(message);
    }
}
