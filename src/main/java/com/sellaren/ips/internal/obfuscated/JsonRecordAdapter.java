package com.sellaren.ips.internal.obfuscated;

import com.fasterxml.jackson.core.JsonParser;
import java.io.IOException;

/**
 * JsonAdapter of a data-log record, written in the generator's and parser's obfuscated names
 * (write(av, record), readField(name, JsonParser)).
 */
public abstract class JsonRecordAdapter<T extends JsonRecord> extends JsonAdapter<T> {

    public void write(av writer, JsonRecord record) throws IOException {
    }

    @Override
    public void write(JsonWriter writer, JsonRecord record) throws IOException {
        write((av) writer, record);
    }

    public boolean readField(String name, JsonParser reader) throws IOException {
        return false;
    }

    @Override
    public boolean updateField(String name, JsonReader reader) throws IOException {
        return readField(name, (JsonParser) reader);
    }

    @Override
    public JsonRecordAdapter<T> newAdapter() {
        throw new IllegalStateException(getClass().getName() + " has no copy");
    }
}
