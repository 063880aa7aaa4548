package com.sellaren.ips.internal.obfuscated;

/** Thrown when JSON input or an id does not give a valid value. */
public class FieldMissingException extends RuntimeException {
    public FieldMissingException(String message) {
        super(message);
    }
}
