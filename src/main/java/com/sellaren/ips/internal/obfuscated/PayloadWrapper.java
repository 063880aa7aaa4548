package com.sellaren.ips.internal.obfuscated;

/** au (a JSON generation failure) under another name. */
public class PayloadWrapper extends au {
    public PayloadWrapper(String message, av payload) {
        super(message, payload);
    }
}
