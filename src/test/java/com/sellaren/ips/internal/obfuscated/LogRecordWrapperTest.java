package com.sellaren.ips.internal.obfuscated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import org.junit.Test;

public class LogRecordWrapperTest {

    private static LogRecordWrapper roundTrip(LogRecordWrapper wrapper) throws Exception {
        String json = new LogRecordWrapper.LogRecordWrapperAdapter().toJson(wrapper);
        return new LogRecordWrapper.LogRecordWrapperAdapter().parse(json);
    }

    @Test
    public void recordsGoToJsonAndBack() throws Exception {
        ForkliftBleScanRecord scan = new ForkliftBleScanRecord(1000L, 1.5, Arrays.asList(
                new ForkliftBleMeasurement(1000L, 1.5, "beacon-1", -70.0),
                new ForkliftBleMeasurement(1001L, 1.6, "beacon-2", -80.5)));
        LogRecordWrapper wrapper = new LogRecordWrapper(42L, scan);
        assertEquals(wrapper, roundTrip(wrapper));

        LogRecordWrapper start = new LogRecordWrapper(43L,
                new AndroidLogStartTimeRecord(new LogRecordTimeWrapper(new LogRecordTime(5L, 6L))));
        assertEquals(start, roundTrip(start));

        AndroidAccelerometerRecord accelerometer = new AndroidAccelerometerRecord(
                Collections.singletonMap("values", new FieldsLogRecord.Nested("[0.1,9.8,0.2]")));
        assertEquals(new LogRecordWrapper(44L, accelerometer), roundTrip(new LogRecordWrapper(44L, accelerometer)));
    }

    @Test
    public void dataBeforeTypeIsRefused() throws Exception {
        try {
            new LogRecordWrapper.LogRecordWrapperAdapter().parse("{\"writeTimeMs1970\":1,\"data\":{},\"type\":\"MAP\"}");
        } catch (InvalidIdException e) {
            assertTrue(e.getMessage().contains("type"));
            return;
        }
        throw new AssertionError("data before type was read");
    }
}
