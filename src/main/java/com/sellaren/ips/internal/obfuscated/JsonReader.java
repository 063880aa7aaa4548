package com.sellaren.ips.internal.obfuscated;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.util.JsonParserDelegate;
import java.io.IOException;

/** The records' JSON reader: a Jackson parser whose read and next methods take the value of the current token. */
public class JsonReader extends JsonParserDelegate {
    public JsonReader(JsonParser parser) {
        super(parser);
    }

    public JsonReader(String json) throws IOException {
        this(new JsonFactory().createParser(json));
    }

    /** The reader itself, or one that reads through the given parser. */
    public static JsonReader of(JsonParser parser) {
        return parser instanceof JsonReader ? (JsonReader) parser : new JsonReader(parser);
    }

    public double nextDouble() throws IOException { return getDoubleValue(); }

    public long nextLong() throws IOException { return getLongValue(); }

    public String nextString() throws IOException { return getText(); }

    public String readString() throws IOException { return getText(); }

    public long readLong() throws IOException { return getLongValue(); }

    public boolean readBoolean() throws IOException { return getBooleanValue(); }
}
