package com.sellaren.ips.internal.obfuscated;

/** Thrown when JSON input or an id does not give a valid value. */
public class InvalidIdException extends RuntimeException {
    public InvalidIdException(String message) {
        super(message);
    }
}
