package com.sellaren.ips.internal.obfuscated;

/** Thrown when JSON input or an id does not give a valid value. */
public class JsonReadException extends RuntimeException {
    public JsonReadException(String message) {
        super(message);
    }
}
