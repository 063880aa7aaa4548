/*
 * Records when a log entry was received, as a wall-clock millisecond value paired with a monotonic
 * nanosecond counter, and maps that pair to and from two JSON number fields. The no-argument
 * constructor samples both clocks at construction; the other constructors and copy take given
 * values. Parsing runs through the nested adapter: readField fills boxed fields, validate insists
 * both are present, and build creates the record.
 */
package com.sellaren.ips.internal.obfuscated;

import com.fasterxml.jackson.core.JsonGenerationException;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import java.io.IOException;

public class LogRecordTime implements JsonRecord {
    public long receiveTimeMs1970;
    public long receiveTimeNs;

    public LogRecordTime() {
        receiveTimeMs1970 = System.currentTimeMillis();
        // System.nanoTime has no set origin, so receiveTimeNs is only meaningful when compared
        // with other readings from the same JVM run.
        receiveTimeNs = System.nanoTime();
    }

    public LogRecordTime(long receiveTimeMs1970, long receiveTimeNs) {
        this.receiveTimeMs1970 = receiveTimeMs1970;
        this.receiveTimeNs = receiveTimeNs;
    }

    public LogRecordTime(LogRecordTime logRecordTime) {
        receiveTimeMs1970 = logRecordTime.receiveTimeMs1970;
        receiveTimeNs = logRecordTime.receiveTimeNs;
    }

    public LogRecordTime copy() {
        return new LogRecordTime(receiveTimeMs1970, receiveTimeNs);
    }

    @Override
    public Object clone()
            throws CloneNotSupportedException {
        // Returns an independent instance without calling Object.clone, so
        // CloneNotSupportedException is never thrown here.
        return copy();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // The exact class check keeps a subclass instance from equalling a plain LogRecordTime
        // with the same values.
        if (getClass() != obj.getClass()) {
            return false;
        }
        LogRecordTime logrecordtime = (LogRecordTime) obj;
        if (receiveTimeMs1970 != logrecordtime.receiveTimeMs1970) {
            return false;
        } else {
            return receiveTimeNs == logrecordtime.receiveTimeNs;
        }
    }

    @Override
    public int hashCode() {
        long ms = receiveTimeMs1970;
        int msHash = (int) (ms ^ ms >>> 32);
        long ns = receiveTimeNs;
        // Standard 31-based combine: ms = 1 and ns = 2 give 31 * (31 + 1) + 2 = 994.
        return 31 * (31 + msHash) + (int) (ns ^ ns >>> 32);
    }

    @Override
    public String toString() {
        return (new StringBuilder("LogRecordTime [receiveTimeMs1970=")).append(receiveTimeMs1970).append(", receiveTimeNs=").append(receiveTimeNs).append("]").toString();
    }

    public static class LogRecordTimeAdapter extends JsonRecordAdapter {
        /**
         * Boxed so that null means the field has not been read yet.
         */
        private Long receiveTimeMs1970;
        private Long receiveTimeNs;

        public LogRecordTime build()
                throws InvalidIdException {
            // Unboxes both fields, so it fails on any field validate would have reported as
            // missing; call validate first.
            return new LogRecordTime(receiveTimeMs1970.longValue(), receiveTimeNs.longValue());
        }

        @Override
        public void write(JsonGenerator jsonwriter, JsonRecord record)
                throws JsonGenerationException, IOException {
            writeRecord(jsonwriter, (LogRecordTime) record);
        }

        public void writeRecord(JsonGenerator jsonwriter, LogRecordTime logrecordtime)
                throws JsonGenerationException, IOException {
            jsonwriter.writeNumberField("receiveTimeMs1970", logrecordtime.receiveTimeMs1970);
            jsonwriter.writeNumberField("receiveTimeNs", logrecordtime.receiveTimeNs);
        }

        @Override
        public boolean readField(String namefield, JsonParser jsonreader)
                throws com.fasterxml.jackson.core.JsonParseException, IOException, InvalidIdException, JsonParseException {
            if ("receiveTimeMs1970".equals(namefield))
                receiveTimeMs1970 = Long.valueOf(jsonreader.getLongValue());
            else
            if ("receiveTimeNs".equals(namefield)) {
                receiveTimeNs = Long.valueOf(jsonreader.getLongValue());
            } else {
                // Unrecognised names return false and leave both fields as they were.
                return false;
            }
            return true;
        }

        @Override
        public void validate()
                throws InvalidIdException, JsonParseException {
            if (receiveTimeMs1970 == null) {
                throw new FieldMissingException("receiveTimeMs1970 field is missing");
            }
            if (receiveTimeNs == null)
                throw new FieldMissingException("receiveTimeNs field is missing");
            else
                return;
        }

        @Override
        public JsonRecordAdapter<LogRecordTime> newAdapter() {
            return new LogRecordTimeAdapter();
        }

        @Override
        public JsonRecord buildRecord()
                throws InvalidIdException {
            return build();
        }

        public LogRecordTimeAdapter() {
            // Starting from null lets validate detect a field that never appeared in the input.
            receiveTimeMs1970 = null;
            receiveTimeNs = null;
        }
    }
}
