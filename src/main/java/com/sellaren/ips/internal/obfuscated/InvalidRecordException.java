package com.sellaren.ips.internal.obfuscated;

/** Thrown when JSON input or an id does not give a valid value. */
public class InvalidRecordException extends RuntimeException {
    public InvalidRecordException(String message) {
        super(message);
    }
}
