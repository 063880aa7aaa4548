package com.sellaren.ips.internal.obfuscated;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.util.JsonParserDelegate;
import java.io.IOException;

/** Jackson's JsonParser under an obfuscated name: hands every call on to a real parser. */
public class ay extends JsonParserDelegate {
    public ay(JsonParser parser) {
        super(parser);
    }

    public JsonToken g() throws IOException { return nextToken(); }

    public JsonToken n() { return currentToken(); }

    public String v() throws IOException { return currentName(); }

    public String x() throws IOException { return getText(); }

    public long I() throws IOException { return getLongValue(); }

    public double L() throws IOException { return getDoubleValue(); }

    public String T() throws IOException { return getValueAsString(); }

    public JsonParser k() throws IOException { return skipChildren(); }
}
