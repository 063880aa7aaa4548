package com.sellaren.ips.internal.obfuscated;

import com.fasterxml.jackson.core.JsonLocation;
import com.fasterxml.jackson.core.io.ContentReference;

/** Jackson's JsonLocation under an obfuscated name. */
public class aw extends JsonLocation {
    public aw(Object source, long totalChars, int line, int column) {
        super(ContentReference.rawReference(source), totalChars, line, column);
    }
}
