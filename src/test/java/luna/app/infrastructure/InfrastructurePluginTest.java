/*
 * Calls the luna_app_infrastructure channel through the Dart helper and compares the text answers:
 * platform facts, the last event, analytics events, and re-enabling analytics after the App Center
 * channel has been started.
 */
package luna.app.infrastructure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Map;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.Dart;

@RunWith(RobolectricTestRunner.class)
public class InfrastructurePluginTest {
    private static final String CHANNEL = "luna_app_infrastructure";

    @Test
    public void answersPlatformFacts() {
        Dart dart = Dart.start();
        assertEquals("success \"Android 15\"", dart.call(CHANNEL, "getPlatformVersion", null));
        // The default time zone is set first so the answer does not depend on the machine. The
        // setting is JVM-wide and remains after the test.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/London"));
        assertEquals("success \"Europe/London\"", dart.call(CHANNEL, "getPlatformTimeZone", null));
        String zones = dart.call(CHANNEL, "getPlatformAvailableTimeZones", null);
        // The answer is a list that must include the zone set above.
        assertTrue(zones.startsWith("success [") && zones.contains("\"Europe/London\""));
        // No event has been recorded yet, so the answer is null.
        assertEquals("success null", dart.call(CHANNEL, "getLastEvent", null));
        assertEquals("notImplemented", dart.call(CHANNEL, "unknown", null));
    }

    @Test
    public void tracksAnEventAndRefusesOneWithoutAName() {
        Dart dart = Dart.start();
        // The App Center channel is started with a secret before any analytics call.
        dart.call("flutter_appcenter", "start", Map.of("secret", "test-secret"));
        assertEquals("success true", dart.call(CHANNEL, "trackAnalyticsEvent", Map.of("name", "tap", "properties", Map.of("k", "v"))));
        // A call without a name is refused with the code EVENT_NAME_NOT_SET, and the two nulls
        // after it are empty.
        assertEquals("error EVENT_NAME_NOT_SET null null", dart.call(CHANNEL, "trackAnalyticsEvent", Map.of("properties", Map.of())));
    }

    @Test
    public void reEnablesAnalytics() {
        Dart dart = Dart.start();
        dart.call("flutter_appcenter", "start", Map.of("secret", "test-secret"));
        assertEquals("success null", dart.call(CHANNEL, "reEnableAnalytics", null));
        // isEnabled returns a future, and get waits for its value.
        assertTrue(com.microsoft.appcenter.analytics.Analytics.isEnabled().get());
    }
}
