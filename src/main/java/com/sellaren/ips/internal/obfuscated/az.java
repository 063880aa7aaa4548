package com.sellaren.ips.internal.obfuscated;

import com.fasterxml.jackson.core.JsonLocation;
import com.fasterxml.jackson.core.JsonProcessingException;

/** Jackson's JsonProcessingException under an obfuscated name; b() is the processor. */
public class az extends JsonProcessingException {
    public az(String message, JsonLocation location) {
        super(message, location);
    }

    public Object b() {
        return getProcessor();
    }
}
