package com.sellaren.ips.internal.obfuscated;

import com.fasterxml.jackson.core.JsonGenerator;
import java.io.IOException;

/**
 * A data-log record that writes its own JSON fields, through write or its obfuscated form writeJson.
 * Records without a type of their own report UNKNOWN.
 */
public interface JsonRecord extends LogRecord {
    @Override
    default MeasurementType getType() {
        return MeasurementType.UNKNOWN;
    }

    @Override
    default void write(JsonWriter writer) throws IOException {
        writeJson(writer);
    }

    default void writeJson(JsonGenerator writer) throws IOException {
    }
}
