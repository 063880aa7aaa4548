/*
 * Writes three log records of different kinds through the shared DataLogger into a temporary
 * directory. It reads the file back one line per record and parses each line with the wrapper
 * adapter to get an equal record. A second test shows that the adapter refuses a line whose data
 * field comes before its type field.
 */
package com.sellaren.ips.internal.obfuscated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.Test;

public class LogRecordWrapperTest {

    @Test
    public void theDataLogWritesRecordsThatReadBack() throws Exception {
        // The scan holds two measurements with their own times and signal values, so list contents
        // are compared, not just the outer fields.
        ForkliftBleScanRecord scan = new ForkliftBleScanRecord(1000L, 1.5, Arrays.asList(
                new ForkliftBleMeasurement(1000L, 1.5, "beacon-1", -70.0),
                new ForkliftBleMeasurement(1001L, 1.6, "beacon-2", -80.5)));
        AndroidLogStartTimeRecord start = new AndroidLogStartTimeRecord(new LogRecordTimeWrapper(new LogRecordTime(5L, 6L)));
        // The accelerometer values are kept as a nested raw JSON string rather than typed numbers.
        AndroidAccelerometerRecord accelerometer = new AndroidAccelerometerRecord(
                Collections.singletonMap("values", new FieldsLogRecord.Nested("[0.1,9.8,0.2]")));
        File directory = Files.createTempDirectory("datalog").toFile();
        // getInstance returns a shared logger, so the directory must be set before the first log
        // call for the records to land in this temp file.
        DataLogger log = DataLogger.getInstance();
        log.setDirectory(directory);
        for (LogRecord record : Arrays.<LogRecord>asList(scan, start, accelerometer)) {
            log.log(record);
        }

        List<String> lines = Files.readAllLines(log.getFile().toPath());
        assertEquals(3, lines.size());
        assertEquals(scan, new LogRecordWrapper.LogRecordWrapperAdapter().parse(lines.get(0)).getLogData());
        assertEquals(start, new LogRecordWrapper.LogRecordWrapperAdapter().parse(lines.get(1)).getLogData());
        assertEquals(accelerometer, new LogRecordWrapper.LogRecordWrapperAdapter().parse(lines.get(2)).getLogData());
    }

    @Test
    public void dataBeforeTypeIsRefused() throws Exception {
        try {
            // The adapter needs type before data, and the exception message names the "type"
            // field.
            new LogRecordWrapper.LogRecordWrapperAdapter().parse("{\"writeTimeMs1970\":1,\"data\":{},\"type\":\"MAP\"}");
        } catch (InvalidIdException e) {
            assertTrue(e.getMessage().contains("type"));
            return;
        }
        // Reached only if parse returns normally; any other exception type propagates and also
        // fails the test.
        throw new AssertionError("data before type was read");
    }
}
