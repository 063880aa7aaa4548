/*
 * Generic JSON log record. Adapter reads each field of one record into an ordered map, keeping
 * scalars typed and copying nested objects or arrays as Nested JSON text. It then builds the
 * record through a given factory. Writing replays the fields in read order, emitting Nested text
 * raw and other values through the writer's object serialization. Equality covers the exact class,
 * the type and the field map.
 */
package com.sellaren.ips.internal.obfuscated;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import java.io.IOException;
import java.io.StringWriter;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

/**
 * A data-log record that keeps its fields as they were read: strings, whole numbers (Long),
 * other numbers (Double), booleans, nulls, and nested objects or arrays as their JSON text
 * (Nested). The log's pass-through record types (LogRecords.kt) are of this form.
 */
public class FieldsLogRecord implements JsonRecord, TypedMeasurement {
    private final MeasurementType type;
    private final Map<String, Object> fields;

    public FieldsLogRecord(MeasurementType type, Map<String, Object> fields) {
        this.type = type;
        // Copied into a LinkedHashMap to keep the caller's iteration order, then wrapped
        // unmodifiable. Later changes to the caller's or the Adapter's map do not reach the
        // record.
        this.fields = Collections.unmodifiableMap(new LinkedHashMap<>(fields));
    }

    @Override
    public MeasurementType getType() {
        return type;
    }

    public Map<String, Object> getFields() {
        return fields;
    }

    @Override
    public void write(JsonWriter writer) throws IOException {
        // Only field names and values are written; the enclosing object's start and end are left
        // to the caller.
        for (Map.Entry<String, Object> field : fields.entrySet()) {
            writer.writeFieldName(field.getKey());
            Object value = field.getValue();
            if (value instanceof Nested) {
                // Raw text is inserted unchanged, so it must already be valid JSON, as the
                // Adapter's copy produces.
                writer.writeRawValue(((Nested) value).json);
            } else {
                writer.writeObject(value);
            }
        }
    }

    @Override
    public boolean equals(Object other) {
        // The exact class is compared, so two subclasses with equal type and fields are still
        // unequal.
        return other instanceof FieldsLogRecord && other.getClass() == getClass()
                && type == ((FieldsLogRecord) other).type && fields.equals(((FieldsLogRecord) other).fields);
    }

    @Override
    public int hashCode() {
        return 31 * type.hashCode() + fields.hashCode();
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + fields;
    }

    /** A nested object or array, kept as its JSON text. */
    public static final class Nested {
        public final String json;

        public Nested(String json) {
            this.json = json;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof Nested && json.equals(((Nested) other).json);
        }

        @Override
        public int hashCode() {
            return json.hashCode();
        }

        @Override
        public String toString() {
            return json;
        }
    }

    /** Reads every field of one record and builds it with the given constructor. */
    public static class Adapter<T extends FieldsLogRecord> extends JsonRecordAdapter<T> {
        private final Function<Map<String, Object>, T> factory;
        /**
         * Collects the fields of the record being read. buildRecord hands over this map, which the
         * base constructor copies. The map is never cleared, so each record needs a fresh adapter
         * from newAdapter.
         */
        private final Map<String, Object> fields = new LinkedHashMap<>();

        public Adapter(Function<Map<String, Object>, T> factory) {
            this.factory = factory;
        }

        @Override
        public void write(JsonGenerator writer, JsonRecord record) throws IOException {
            record.write(JsonWriter.of(writer));
        }

        @Override
        public boolean readField(String name, JsonParser reader) throws IOException {
            Object value;
            // Whole numbers become Long and fractions Double, so 3 and 3.0 read as different
            // values and unequal records.
            switch (reader.currentToken()) {
                case VALUE_STRING: value = reader.getText(); break;
                case VALUE_NUMBER_INT: value = reader.getLongValue(); break;
                case VALUE_NUMBER_FLOAT: value = reader.getDoubleValue(); break;
                case VALUE_TRUE: case VALUE_FALSE: value = reader.getBooleanValue(); break;
                // A JSON null is stored as a null value, so the field stays present and is written
                // back as null.
                case VALUE_NULL: value = null; break;
                default:
                    StringWriter out = new StringWriter();
                    // copyCurrentStructure consumes the whole nested object or array from the
                    // reader, leaving it on that value's closing token.
                    try (JsonGenerator copy = new JsonFactory().createGenerator(out)) {
                        copy.copyCurrentStructure(reader);
                    }
                    value = new Nested(out.toString());
            }
            fields.put(name, value);
            return true;
        }

        @Override
        public T buildRecord() {
            return factory.apply(fields);
        }

        @Override
        public Adapter<T> newAdapter() {
            // A fresh adapter with the same factory and an empty field map.
            return new Adapter<>(factory);
        }
    }
}
