/*
 * Routes JsonAdapter's JsonWriter and JsonReader calls to overridable methods that take Jackson's
 * plain generator and parser. By default nothing is written and no field is read.
 */
package com.sellaren.ips.internal.obfuscated;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import java.io.IOException;

/**
 * JsonAdapter of a data-log record, written on Jackson's own generator and parser
 * (write(JsonGenerator, record), readField(name, JsonParser)).
 */
public abstract class JsonRecordAdapter<T extends JsonRecord> extends JsonAdapter<T> {

    public void write(JsonGenerator writer, JsonRecord record) throws IOException {
    }

    @Override
    public void write(JsonWriter writer, JsonRecord record) throws IOException {
        // The cast holds because JsonWriter is itself a Jackson generator.
        write((JsonGenerator) writer, record);
    }

    public boolean readField(String name, JsonParser reader) throws IOException {
        return false;
    }

    @Override
    public boolean updateField(String name, JsonReader reader) throws IOException {
        return readField(name, (JsonParser) reader);
    }

    @Override
    @SuppressWarnings("unchecked")
    public JsonRecordAdapter<T> newAdapter() {
        // The cast is unchecked under erasure, so create() must return an adapter for the same T.
        return (JsonRecordAdapter<T>) create();
    }
}
