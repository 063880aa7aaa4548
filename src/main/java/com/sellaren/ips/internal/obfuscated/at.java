package com.sellaren.ips.internal.obfuscated;

import com.fasterxml.jackson.core.JsonFactory;
import java.io.IOException;

/** Jackson's JsonFactory under an obfuscated name. */
public class at extends JsonFactory {
    public ay a(String json) throws IOException { return new ay(createParser(json)); }
}
