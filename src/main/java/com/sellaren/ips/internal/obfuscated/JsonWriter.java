package com.sellaren.ips.internal.obfuscated;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonGenerator;
import java.io.IOException;
import java.io.Writer;

/** The records' JSON writer: a Jackson generator with field writers named write. */
public class JsonWriter extends av {
    public JsonWriter(JsonGenerator generator) {
        super(generator);
    }

    public JsonWriter(Writer out) throws IOException {
        this(new JsonFactory().createGenerator(out));
    }

    /** The writer itself, or one that writes through the given generator. */
    public static JsonWriter of(av writer) {
        return writer instanceof JsonWriter ? (JsonWriter) writer : new JsonWriter(writer);
    }

    public void write(String field, String value) throws IOException { a(field, value); }

    public void write(String field, long value) throws IOException { a(field, value); }

    public void write(String field, double value) throws IOException { a(field, value); }
}
