package com.sellaren.ips.internal.obfuscated;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;

/** Jackson's JsonParseException under an obfuscated name. */
public class ax extends JsonParseException {
    public ax(JsonParser parser, String message) {
        super(parser, message);
    }
}
