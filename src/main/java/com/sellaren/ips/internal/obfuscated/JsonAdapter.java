package com.sellaren.ips.internal.obfuscated;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes one JSON object of type T. An adapter collects the fields of one object, so
 * each object read takes a fresh adapter (newAdapter). Subclasses fill in one spelling of each
 * step: writing (write, serialize or writeRecord), reading a field (read, readField or
 * updateField), building (read(), getRecord, buildEntity or buildRecord) and copying (create,
 * createAdapter or newAdapter).
 */
public abstract class JsonAdapter<T> {

    public void write(JsonWriter writer, JsonModel model) throws IOException {
    }

    public void write(JsonWriter writer, JsonRecord record) throws IOException {
    }

    public void serialize(JsonWriter writer, JsonEntity entity) throws IOException {
    }

    /** Writes the fields of value into the object that is open. */
    public void writeRecord(JsonWriter writer, T value) throws IOException {
        if (value instanceof JsonRecord) {
            write(writer, (JsonRecord) value);
        } else if (value instanceof JsonModel) {
            write(writer, (JsonModel) value);
        } else if (value instanceof JsonEntity) {
            serialize(writer, (JsonEntity) value);
        }
    }

    public boolean read(String name, JsonReader reader) throws IOException {
        return false;
    }

    public boolean readField(String name, JsonReader reader) throws IOException {
        return read(name, reader);
    }

    /** Reads the value of field name, on which the reader stands; false for a field it does not know. */
    public boolean updateField(String name, JsonReader reader) throws IOException {
        return readField(name, reader);
    }

    public void validate() {
    }

    public Object read() {
        throw new IllegalStateException(getClass().getName() + " builds nothing");
    }

    public Object buildEntity() {
        return read();
    }

    public Object getRecord() {
        return buildEntity();
    }

    @SuppressWarnings("unchecked")
    public T buildRecord() {
        return (T) getRecord();
    }

    public JsonAdapter<T> createAdapter() {
        throw new IllegalStateException(getClass().getName() + " has no copy");
    }

    public JsonAdapter<T> create() {
        return createAdapter();
    }

    public JsonAdapter<T> newAdapter() {
        return create();
    }

    /** Reads one object (the one the parser stands on, or the next one), validates and builds it. */
    public T parse(JsonParser parser) throws IOException {
        JsonReader reader = JsonReader.of(parser);
        if (reader.currentToken() != JsonToken.START_OBJECT && reader.nextToken() != JsonToken.START_OBJECT) {
            throw new MalformedJsonException("JSON object expected at " + reader.currentLocation());
        }
        while (reader.nextToken() == JsonToken.FIELD_NAME) {
            String name = reader.currentName();
            reader.nextToken();
            if (!updateField(name, reader)) {
                reader.skipChildren();
            }
        }
        validate();
        return buildRecord();
    }

    public T parse(String json) throws IOException {
        try (JsonReader reader = new JsonReader(json)) {
            return parse(reader);
        }
    }

    /** Writes value as a JSON object. */
    public void writeObject(JsonGenerator writer, T value) throws IOException {
        writer.writeStartObject();
        writeRecord(JsonWriter.of(writer), value);
        writer.writeEndObject();
    }

    public String toJson(T value) throws IOException {
        StringWriter out = new StringWriter();
        try (JsonWriter writer = new JsonWriter(out)) {
            writeObject(writer, value);
        }
        return out.toString();
    }

    public void writeField(JsonGenerator writer, T value, String name) throws IOException {
        writer.writeFieldName(name);
        writeObject(writer, value);
    }

    public void writeList(JsonWriter writer, List<? extends T> values, String name) throws IOException {
        writer.writeArrayFieldStart(name);
        for (T value : values) {
            writeObject(writer, value);
        }
        writer.writeEndArray();
    }

    /** Reads the array the reader stands on, each element with a fresh adapter. */
    public List<T> readList(JsonReader reader) throws IOException {
        if (reader.currentToken() != JsonToken.START_ARRAY) {
            throw new MalformedJsonException("JSON array expected at " + reader.currentLocation());
        }
        List<T> values = new ArrayList<>();
        while (reader.nextToken() != JsonToken.END_ARRAY) {
            values.add(newAdapter().parse(reader));
        }
        return values;
    }
}
