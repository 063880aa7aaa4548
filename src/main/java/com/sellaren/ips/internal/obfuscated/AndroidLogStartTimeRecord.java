/*
 * Marks a wrapped log time as an Android log start time, mirroring the end-time record with a
 * different constant measurement type. The record takes over the time held by a parsed or existing
 * wrapper. Its adapter forwards every read, validate and write call to an inner
 * LogRecordTimeWrapper adapter, producing the same nested "logRecordTime" JSON.
 */
package com.sellaren.ips.internal.obfuscated;

import com.fasterxml.jackson.core.JsonGenerationException;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import java.io.IOException;

public class AndroidLogStartTimeRecord extends LogRecordTimeWrapper
    implements LogTimeRecord {
    public static final MeasurementType TYPE = MeasurementType.ANDROID_LOG_START_TIME;

    public AndroidLogStartTimeRecord(LogRecordTimeWrapper logRecordTimeWrapper) {
        // The LogRecordTime object is shared, not copied, so later changes to its public fields
        // show through both holders.
        super(logRecordTimeWrapper.logRecordTime);
    }

    @Override
    public MeasurementType getType() {
        return TYPE;
    }

    public static class AndroidLogStartTimeRecordAdapter extends JsonRecordAdapter {
        public JsonRecordAdapter<LogRecordTimeWrapper> wrapperAdapter;

        public AndroidLogStartTimeRecord build()
                throws InvalidIdException {
            // Relies on validate having passed; the wrapper adapter's build wraps the parsed time,
            // which this constructor then takes over.
            return new AndroidLogStartTimeRecord(wrapperAdapter.buildRecord());
        }

        @Override
        public void write(JsonGenerator jsonwriter, JsonRecord record)
                throws JsonGenerationException, IOException {
            writeRecord(jsonwriter, (AndroidLogStartTimeRecord) record);
        }

        public void writeRecord(JsonGenerator jsonwriter, AndroidLogStartTimeRecord androidlogstarttimerecord)
                throws JsonGenerationException, IOException {
            // Passing the subclass works because the wrapper adapter only casts it to
            // LogRecordTimeWrapper.
            wrapperAdapter.write(jsonwriter, androidlogstarttimerecord);
        }

        @Override
        public boolean readField(String s, JsonParser jsonreader)
                throws com.fasterxml.jackson.core.JsonParseException, IOException, InvalidIdException, JsonParseException {
            return wrapperAdapter.readField(s, jsonreader);
        }

        @Override
        public void validate()
                throws InvalidIdException, JsonParseException {
            wrapperAdapter.validate();
        }

        @Override
        public JsonRecordAdapter<AndroidLogStartTimeRecord> newAdapter() {
            return new AndroidLogStartTimeRecordAdapter();
        }

        @Override
        public JsonRecord buildRecord() throws InvalidIdException {
            return build();
        }

        public AndroidLogStartTimeRecordAdapter() {
            wrapperAdapter = new LogRecordTimeWrapper.LogRecordTimeWrapperAdapter();
        }
    }
}
