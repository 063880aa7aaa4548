package com.sellaren.ips.internal.obfuscated;

/** Thrown when JSON input or an id does not give a valid value. */
public class JsonFormatException extends RuntimeException {
    public JsonFormatException(String message) {
        super(message);
    }
}
