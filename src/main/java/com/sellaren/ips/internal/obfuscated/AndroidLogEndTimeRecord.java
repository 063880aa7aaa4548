/*
 * Marks a wrapped log time as an Android log end time: the record reuses the wrapper's time object
 * and JSON shape and adds only a constant measurement type. Its adapter delegates reading,
 * validation and writing to a LogRecordTimeWrapper adapter, then rewraps the built wrapper's time.
 * The JSON therefore holds just the nested "logRecordTime" object.
 */
package com.sellaren.ips.internal.obfuscated;

import com.fasterxml.jackson.core.JsonGenerationException;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import java.io.IOException;

public class AndroidLogEndTimeRecord extends LogRecordTimeWrapper
    implements LogTimeRecord {
    public static final MeasurementType TYPE = MeasurementType.ANDROID_LOG_END_TIME;

    public AndroidLogEndTimeRecord(LogRecordTimeWrapper logRecordTimeWrapper) {
        // Shares the wrapper's LogRecordTime instance rather than copying it. Because the
        // inherited equals compares classes, an end record never equals a start record or a plain
        // wrapper holding the same time.
        super(logRecordTimeWrapper.logRecordTime);
    }

    @Override
    public MeasurementType getType() {
        return TYPE;
    }

    public static class AndroidLogEndTimeRecordAdapter extends JsonRecordAdapter {
        public JsonRecordAdapter<LogRecordTimeWrapper> wrapperAdapter;

        public AndroidLogEndTimeRecord build()
                throws InvalidIdException
        {
            return new AndroidLogEndTimeRecord(wrapperAdapter.buildRecord());
        }

        @Override
        public void write(JsonGenerator writer, JsonRecord record)
                throws JsonGenerationException, IOException
        {
            writeRecord(writer, (AndroidLogEndTimeRecord)record);
        }

        public void writeRecord(JsonGenerator writer, AndroidLogEndTimeRecord androidlogendtimerecord)
                throws JsonGenerationException, IOException {
            wrapperAdapter.write(writer, androidlogendtimerecord);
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
        public JsonRecordAdapter<AndroidLogEndTimeRecord> newAdapter() {
            return new AndroidLogEndTimeRecordAdapter();
        }

        @Override
        public JsonRecord buildRecord() throws InvalidIdException {
            return build();
        }

        public AndroidLogEndTimeRecordAdapter() {
            // Each adapter gets its own wrapper adapter, so parse state is not shared between
            // adapters made by newAdapter.
            wrapperAdapter = new LogRecordTimeWrapper.LogRecordTimeWrapperAdapter();
        }
    }
}
