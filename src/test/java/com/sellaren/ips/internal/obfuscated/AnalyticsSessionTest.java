/*
 * Starts an analytics reporter against the local test backend, reports the same location source
 * twice, stops the reporter, and reads back the session events the backend recorded for this
 * device id. It expects Start, exactly one Refresh and End, in that order: Start has no session id
 * or position, while Refresh and End carry the id the server issued and "ips:" followed by the map
 * key.
 */
package com.sellaren.ips.internal.obfuscated;

import static org.junit.Assert.assertEquals;

import com.sellaren.ips.MapKey;
import com.sellaren.ips.SellarenLocationSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A device session as the SDK reports it: started, refreshed by a new fix source (carrying the
 * session id the server gave), ended.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsSessionTest {
    /**
     * Only entries that have an event and this test's device id are kept, so records from other
     * tests are ignored; each is formatted as "event sessionId position", with opt giving the text
     * null when a field is absent.
     */
    private static List<String> events() throws Exception {
        List<String> events = new ArrayList<>();
        for (int i = 0; i < sellaren.backend.SellarenBackend.sessions.length(); i++) {
            JSONObject session = sellaren.backend.SellarenBackend.sessions.getJSONObject(i);
            if (session.has("event") && "analytics-test".equals(session.optString("deviceId"))) {
                events.add(session.getString("event") + " " + session.opt("sessionId") + " " + session.opt("position"));
            }
        }
        return events;
    }

    /**
     * 25 rounds of sleeping 20 ms and then idling the main looper, about half a second, so
     * background work can post its results back.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 25; i++) {
            Thread.sleep(20);
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void sessionStartsRefreshesOnANewSourceAndEnds() throws Exception {
        sellaren.backend.SellarenBackend.start();
        AnalyticsReporterManager reporter = new AnalyticsReporterManagerImpl(new CoroutineHolder(), UUID.randomUUID(), new DeviceInfo("analytics-test", "model", "15"),
                new FeatureSet(Collections.singletonList(Feature.Wayfinding)), "35", Collections.singletonList(new MapKey("DEMO_MAP")), "key");
        reporter.start();
        settle();
        SellarenLocationSource source = new SellarenLocationSource(new MapKey("DEMO_MAP"), null);
        reporter.reportSource(source);
        // The repeated report of the same source must not add a second Refresh, since exactly
        // three events are expected.
        reporter.reportSource(source);
        // Waits up to 20 settles until the Start and Refresh events have been recorded.
        for (int i = 0; i < 20 && events().size() < 2; i++) settle(); // the uploads run on the IO dispatcher
        reporter.stop();
        for (int i = 0; i < 20 && events().size() < 3; i++) settle();
        List<String> events = events();
        String id = events.get(1).split(" ")[1];
        assertEquals(java.util.Arrays.asList("Start null null", "Refresh " + id + " ips:DEMO_MAP", "End " + id + " ips:DEMO_MAP"), events);
        assertEquals(true, id.startsWith("session-"));
    }
}
