package com.sellaren.ips.internal.obfuscated;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.util.JsonGeneratorDelegate;
import java.io.IOException;
import java.io.Writer;

/** The records' JSON writer: a Jackson generator with field writers named write. */
public class JsonWriter extends JsonGeneratorDelegate {
    public JsonWriter(JsonGenerator generator) {
        super(generator, false);
    }

    public JsonWriter(Writer out) throws IOException {
        this(new JsonFactory().createGenerator(out));
    }

    /** The writer itself, or one that writes through the given generator. */
    public static JsonWriter of(JsonGenerator writer) {
        return writer instanceof JsonWriter ? (JsonWriter) writer : new JsonWriter(writer);
    }

    public void write(String field, String value) throws IOException { writeStringField(field, value); }

    public void write(String field, long value) throws IOException { writeNumberField(field, value); }

    public void write(String field, double value) throws IOException { writeNumberField(field, value); }
}
