/*
 * Declares ten write operations against a JsonWriter, each of which may throw IOException. It also
 * holds two shared constants that implementations can read.
 */
package com.sellaren.ips.internal.obfuscated;

import java.io.IOException;

public interface ValueWriter {
    /**
     * Interface fields are implicitly static and final, so this default settings object is created
     * once and shared by all implementations.
     */
    WriterSettings factory = WriterSettings.createDefault();
    /**
     * A single space held as serialized text, shared by all implementations.
     */
    SerializedText separator = new SerializedText(" ");

    void writeValue(JsonWriter writer) throws IOException;

    void writeIndexedValue(JsonWriter writer, int index) throws IOException;

    void writeField(JsonWriter writer) throws IOException;

    void writeIndexedField(JsonWriter writer, int index) throws IOException;

    void writeNull(JsonWriter writer) throws IOException;

    void writeBoolean(JsonWriter writer) throws IOException;

    void writeNumber(JsonWriter writer) throws IOException;

    void writeString(JsonWriter writer) throws IOException;

    void writeArrayStart(JsonWriter writer) throws IOException;

    void writeObjectStart(JsonWriter writer) throws IOException;
}
