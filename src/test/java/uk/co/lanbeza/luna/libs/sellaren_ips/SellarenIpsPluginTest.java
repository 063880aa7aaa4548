/*
 * Drives the IPS plugin's channel from the Dart side, with ServiceHost hosting both services, so
 * that starts, binds and stops reach real service instances. A test grants location and settles so
 * the startup session ends. It then starts IPS with a key and a map list and feeds device fixes
 * and beacon readings. Finally it checks the location calls in the messenger outbox, or the
 * session's log file and its upload at the next start. Each settle() runs the queued service
 * starts and main-looper work and advances the clock; without it nothing queued would run.
 */
package uk.co.lanbeza.luna.libs.sellaren_ips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import com.sellaren.ips.internal.SellarenIPSService;
import com.sellaren.ips.internal.obfuscated.LogRecordWrapper;
import com.sellaren.ips.internal.obfuscated.MeasurementType;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import org.json.JSONArray;
import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import sellaren.backend.SellarenBackend;

import testing.Dart;
import testing.Phone;
import testing.ServiceHost;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SellarenIpsPluginTest {
    private static final String KEY = "0b6a4f0e-5d1c-4c51-9a43-1d2f3e4a5b6c";
    /**
     * Built per test instance over the shared application, before Dart is started, so both
     * services' binders are set up before any bind.
     */
    private final ServiceHost host = new ServiceHost(RuntimeEnvironment.getApplication(), SellarenService.class, SellarenIPSService.class);
    private final Dart dart = Dart.start();

    @Test
    public void androidFallbackSendsTheDeviceFixesToDartUntilStopped() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_FINE_LOCATION");
        host.settle(1500); // the Luna SDK, location now authorized, ends its IPS session (no building here) before Dart starts one
        assertEquals("success null", dart.call("sellaren_ips", "addLocationListener", null));
        // The fallback flag lets device locations be reported when IPS yields none.
        assertEquals("success true", dart.call("sellaren_ips", "startSellarenIPS",
                Map.of("apiKey", KEY, "mapKeys", new ArrayList<>(List.of("DEMO_MAP")), "withNativePositioningFallback", true)));
        host.settle(6000); // no beacons here: after 5 s without a location the hybrid engine falls back
        fix(52.48917, -1.8882);
        // The fallback fix carries no map or floor and a 5.0 uncertainty radius. Only this prefix
        // is matched, so fields after it are not checked.
        assertTrue(dart.messenger.outbox().toString(), dart.messenger.outbox().stream().anyMatch(
                call -> call.startsWith("call sellaren_ips.location {\"latitude\":52.48917,\"longitude\":-1.8882,\"mapKey\":null,\"floorId\":null,\"uncertaintyRadius\":5.0")));
        assertEquals("success true", dart.call("sellaren_ips", "attachHighPerformanceMode", null));
        assertEquals("success true", dart.call("sellaren_ips", "detachHighPerformanceMode", null));
        assertEquals("success true", dart.call("sellaren_ips", "stopSellarenIPS", null));
        // Outbox size right after the stop is the baseline; the later device fix must add nothing
        // to it.
        int sent = dart.messenger.outbox().size();
        host.settle(1500);
        fix(52.4893, -1.888);
        assertEquals(sent, dart.messenger.outbox().size());
    }

    @Test
    public void eachSessionsDataLogReadsBackAndReachesTheServerAtTheNextStart() throws Exception {
        // Backend that receives the log upload read back below.
        SellarenBackend.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_FINE_LOCATION");
        host.settle(1500); // location now authorized, the Luna SDK stops IPS (no building here) after 1 s
        // NO_MAP never loads, so the positions come from the device, with the beacon readings
        // below logged alongside.
        start(KEY, "NO_MAP", true);
        host.settle(6000); // the map does not load: after 5 s the hybrid engine falls back
        fix(52.48917, -1.8882);
        // Two beacon readings, passed as given, so that the log also gains a BLE scan record.
        Phone.beacons(1, -85, 2, -55);
        host.settle(300);
        assertEquals("success true", dart.call("sellaren_ips", "stopSellarenIPS", null));
        host.settle(100);
        // One session has run, so exactly one file is expected in sellaren-log under the app's
        // files directory.
        File[] logs = new File(RuntimeEnvironment.getApplication().getFilesDir(), "sellaren-log").listFiles();
        assertEquals(1, logs.length);
        List<String> lines = Files.readAllLines(logs[0].toPath());
        Set<MeasurementType> types = new HashSet<>();
        // Each line parses as one record; only the set of record types is checked, not their order
        // or count.
        for (String line : lines) types.add(new LogRecordWrapper.LogRecordWrapperAdapter().parse(line).getType());
        assertTrue(lines.toString(), types.containsAll(List.of(MeasurementType.ANDROID_BLE_SCAN, MeasurementType.ANDROID_NATIVE_LOCATION,
                MeasurementType.ANDROID_SDK_LOCATION, MeasurementType.ANDROID_SDK_LOCATION_SOURCE)));
        // At least one record keeps the gps provider of the simulated device fix.
        assertTrue(lines.stream().anyMatch(line -> line.contains("\"source\":{\"providerName\":\"gps\"}")));

        // The next start, here without fallback, is what uploads and deletes the previous
        // session's file.
        start(KEY, "NO_MAP", false);
        // The upload and delete happen off the main thread, so this polls up to 100 times at 100
        // ms each and stops once the file is gone.
        for (int i = 0; i < 100 && logs[0].exists(); i++) host.settle(100); // uploaded and deleted off the main thread
        String uploaded = null;
        // Picks the upload whose path is /logs/ plus the file name; if several match the last
        // wins, and if none does, uploaded stays null and the comparison below fails.
        for (int i = 0; i < SellarenBackend.uploads.length(); i++) {
            JSONObject upload = SellarenBackend.uploads.getJSONObject(i);
            if (upload.getString("path").equals("/logs/" + logs[0].getName())) uploaded = upload.getString("body");
        }
        // The body must equal the file's lines joined into one JSON array. Both sides are parsed
        // and reprinted before they are compared.
        assertEquals(new JSONArray("[" + String.join(",", lines) + "]").toString(), new JSONArray(uploaded).toString());
        assertFalse(logs[0].exists());
        assertEquals("success true", dart.call("sellaren_ips", "stopSellarenIPS", null));
    }

    @Test
    public void aSecondStartWithOtherKeysPositionsOnTheNewMap() throws Exception {
        SellarenBackend.start();
        assertEquals("success null", dart.call("sellaren_ips", "addLocationListener", null));
        // First session with a different key and NO_MAP; the second start below must still
        // position on DEMO_MAP.
        start("not-a-key", "NO_MAP", false);
        host.settle(300);
        assertEquals("success true", dart.call("sellaren_ips", "stopSellarenIPS", null));
        host.settle(100);
        start(KEY, "DEMO_MAP", false);
        host.settle(1000);
        // Matches location calls whose latitude begins 59.0 and whose mapKey is DEMO_MAP.
        Predicate<String> fix = call -> call.startsWith("call sellaren_ips.location {\"latitude\":59.0") && call.contains("\"mapKey\":\"DEMO_MAP\"");
        // Up to 30 rounds of beacons plus 300 ms of settling, stopping at the first matching call,
        // since the fix comes only once the map has loaded.
        for (int i = 0; i < 30 && dart.messenger.outbox().stream().noneMatch(fix); i++) {
            Phone.beacons(1, -85, 2, -55); // once the map is loaded, the nav filter's fix
            host.settle(300);
        }
        assertTrue(dart.messenger.outbox().toString(), dart.messenger.outbox().stream().anyMatch(fix));
        assertEquals("success true", dart.call("sellaren_ips", "stopSellarenIPS", null));
    }

    /**
     * Starts IPS with a single map key wrapped in a one-element list and asserts that the reply is
     * true.
     */
    private void start(String apiKey, String mapKey, boolean fallback) {
        assertEquals("success true", dart.call("sellaren_ips", "startSellarenIPS",
                Map.of("apiKey", apiKey, "mapKeys", new ArrayList<>(List.of(mapKey)), "withNativePositioningFallback", fallback)));
    }

    @Test
    public void startWithoutApiKeyIsAnInvalidConfig() {
        // Replies read "error code message details", so a missing apiKey gives INVALID_CONFIG with
        // neither message nor details.
        assertEquals("error INVALID_CONFIG null null", dart.call("sellaren_ips", "startSellarenIPS", Map.of("mapKeys", new ArrayList<>(List.of("DEMO_MAP")))));
    }

    /**
     * A device fix followed by 300 ms of settling, so the services and the looper have passed it
     * on before the caller checks.
     */
    private void fix(double latitude, double longitude) throws InterruptedException {
        Phone.location(latitude, longitude);
        host.settle(300);
    }
}
