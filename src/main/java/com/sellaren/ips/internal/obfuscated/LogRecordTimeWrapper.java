/*
 * Wraps a single LogRecordTime so it can be written and read as a nested "logRecordTime" JSON
 * object; the Android log start and end time records extend it. writeJson hands the record to a
 * fresh adapter, whose writeRecord emits the field name, the two time numbers via the time's own
 * adapter, and the closing brace. On input, readField parses that nested object, validate demands
 * it, and build wraps it.
 */
package com.sellaren.ips.internal.obfuscated;

import com.fasterxml.jackson.core.JsonGenerationException;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import java.io.IOException;

public class LogRecordTimeWrapper implements JsonRecord {
    /**
     * Public and mutable; subclasses copy this reference, so one time object may be shared among
     * several wrappers.
     */
    public LogRecordTime logRecordTime;

    public LogRecordTimeWrapper(LogRecordTime logrecordtime) {
        logRecordTime = logrecordtime;
    }

    public void writeJson(JsonGenerator jsonwriter)
            throws JsonGenerationException, IOException {
        (new LogRecordTimeWrapperAdapter()).writeRecord(jsonwriter, this);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Comparing classes keeps subclasses with equal times distinct, though hashCode, based
        // only on the time, can still coincide.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        } else {
            LogRecordTimeWrapper logrecordtimewrapper = (LogRecordTimeWrapper) obj;
            return logRecordTime.equals(logrecordtimewrapper.logRecordTime);
        }
    }

    @Override
    public int hashCode() {
        return logRecordTime.hashCode();
    }

    @Override
    public String toString() {
        return (new StringBuilder("LogRecordTimeWrapper{logRecordTime=")).append(logRecordTime).append("}").toString();
    }

    public static class LogRecordTimeWrapperAdapter extends JsonRecordAdapter {
        private LogRecordTime logRecordTime;

        public LogRecordTimeWrapper build()
                throws InvalidIdException {
            // Uses the parsed time directly; without a prior validate this can build a wrapper
            // whose time is null.
            return new LogRecordTimeWrapper(logRecordTime);
        }

        @Override
        public void write(JsonGenerator jsonwriter, JsonRecord record)
                throws JsonGenerationException, IOException {
            writeRecord(jsonwriter, (LogRecordTimeWrapper) record);
        }

        public void writeRecord(JsonGenerator jsonwriter, LogRecordTimeWrapper logrecordtimewrapper)
                throws JsonGenerationException, IOException {
            // The time is written as a nested "logRecordTime" object
            jsonwriter.writeObjectFieldStart("logRecordTime");
            (new LogRecordTime.LogRecordTimeAdapter()).writeRecord(jsonwriter, logrecordtimewrapper.logRecordTime);
            // Closes the object opened above; the time adapter writes only fields, so without this
            // the output is left unbalanced.
            jsonwriter.writeEndObject();
        }

        @Override
        public boolean readField(String namefield, JsonParser jsonreader)
                throws com.fasterxml.jackson.core.JsonParseException, IOException, InvalidIdException, JsonParseException {
            if ("logRecordTime".equals(namefield)) {
                // A fresh time adapter handles the nested object, so its parse state stays
                // separate from this adapter's.
                logRecordTime = (LogRecordTime) (new LogRecordTime.LogRecordTimeAdapter()).parse(jsonreader);
                return true;
            } else {
                return false;
            }
        }

        @Override
        public void validate()
                throws InvalidIdException, JsonParseException {
            if (logRecordTime == null) {
                throw new FieldMissingException("logRecordTime field is missing");
            } else {
                return;
            }
        }

        @Override
        public JsonRecordAdapter<LogRecordTimeWrapper> newAdapter() {
            return new LogRecordTimeWrapperAdapter();
        }

        @Override
        public JsonRecord buildRecord() throws InvalidIdException {
            return build();
        }

        public LogRecordTimeWrapperAdapter() {
            logRecordTime = null;
        }
    }
}
