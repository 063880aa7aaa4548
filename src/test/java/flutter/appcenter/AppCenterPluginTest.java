/*
 * Drives the flutter_appcenter channel through the Dart helper, which returns each answer as text:
 * "success" with a value, "error" with its details, or "notImplemented".
 */
package flutter.appcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.Dart;

@RunWith(RobolectricTestRunner.class)
public class AppCenterPluginTest {
    @Test
    public void startsWithASecretAndRefusesAnEmptyOne() {
        Dart dart = Dart.start();
        // An empty secret is refused with an error.
        assertTrue(dart.call("flutter_appcenter", "start", Map.of("secret", "")).startsWith("error start App secret is not set"));
        assertEquals("success null", dart.call("flutter_appcenter", "start", Map.of("secret", "test-secret")));
        // A successful start leaves App Center configured for the whole process.
        assertTrue(com.microsoft.appcenter.AppCenter.isConfigured());
    }

    @Test
    public void tracksAnEvent() {
        Dart dart = Dart.start();
        assertEquals("success null", dart.call("flutter_appcenter", "trackEvent", Map.of("name", "opened", "properties", Map.of("k", "v"))));
    }

    @Test
    public void answersAnUnknownMethodOnce() {
        // A fresh Dart is built for this call alone. The method name has no handler, so the answer
        // is notImplemented.
        assertEquals("notImplemented", Dart.start().call("flutter_appcenter", "nothing", null));
    }
}
