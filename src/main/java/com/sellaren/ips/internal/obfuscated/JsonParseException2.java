package com.sellaren.ips.internal.obfuscated;

/** Thrown when JSON input or an id does not give a valid value. */
public class JsonParseException2 extends RuntimeException {
    public JsonParseException2(String message) {
        super(message);
    }
}
