/*
 * Checks that the luna_ips_location plugin sends each changed fix to the back end with the tokens
 * it was given, until its handler is reset. The test signs in over HTTP to get both tokens from
 * response headers, configures the plugin through the Dart helper, feeds fixes straight to the
 * plugin's listener and reads what the back end recorded for the signed-in user.
 */
package luna.ips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.sellaren.ips.FloorId;
import com.sellaren.ips.Location;
import com.sellaren.ips.MapKey;
import com.sellaren.ips.SellarenLocationSource;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import lunabackend.LunaBackend;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import plugin.sellaren.SellarenIpsPlugin;
import testing.Dart;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LunaIpsLocationPluginTest {
    private static final String USER = "ann@lanbeza.example";
    /**
     * A back end is started for each test instance, and the After method stops it.
     */
    private final LunaBackend backend = new LunaBackend(0, new File("stubs/lunabackend/buildings.json")).start();
    private final Dart dart = Dart.start();

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void eachChangedFixIsPutWithTheTokensUntilReset() throws Exception {
        HttpURLConnection signIn = (HttpURLConnection) new URL(backend.getUrl() + "/authentication/v1/refreshAuth").openConnection();
        signIn.setRequestMethod("POST");
        signIn.setDoOutput(true);
        try (OutputStream out = signIn.getOutputStream()) { // an MSAL token naming the user
            out.write("{\"tokens\":{\"externalSystemAuthToken\":\"eyVqpOsfThAhe94oPb2.eyJ1cG4iOiJhbm5AbGFuYmV6YS5leGFtcGxlIn0.\"}}".getBytes(StandardCharsets.UTF_8));
        }
        // The tokens are only in the response headers once sign-in succeeds.
        assertEquals(200, signIn.getResponseCode());
        Map<String, Object> config = new HashMap<>();
        config.put("url", backend.getUrl() + "/location-context/v2/my-location");
        config.put("deviceId", "dev-1");
        config.put("buildingId", "b-1");
        // Overwritten by setAuthToken below with the token the back end issued.
        config.put("authToken", "not-yet");
        config.put("backgroundAuthToken", signIn.getHeaderField("lunabackgroundauth"));
        assertEquals("success true", dart.call("luna_ips_location", "setLocationUpdateHandler", config));
        assertEquals("success true", dart.call("luna_ips_location", "setAuthToken", Map.of("authToken", signIn.getHeaderField("lunaauth"))));
        assertEquals("success true", dart.call("luna_ips_location", "setBackgroundAuthToken", Map.of("backgroundAuthToken", signIn.getHeaderField("lunabackgroundauth"))));

        fix(59.3293, 18.0686, "3");
        // The location is sent with the configured building id and the fix's floor and
        // coordinates.
        assertEquals("{\"buildingId\":\"b-1\",\"ipsFloorId\":\"3\",\"latitude\":59.3293,\"longitude\":18.0686}", put().get("location").toString());
        assertEquals("\"dev-1\"", put().get("deviceId").toString());
        // The coordinates are unchanged, but the floor changes, so the fix still counts as changed
        // and is sent.
        fix(59.3293, 18.0686, "4"); // another floor
        assertEquals("\"4\"", ((Map<?, ?>) put().get("location")).get("ipsFloorId").toString());

        assertEquals("success true", dart.call("luna_ips_location", "resetLocationUpdateHandler", null));
        // Resetting removes the listener the plugin had registered under its name.
        assertFalse(SellarenIpsPlugin.INSTANCE.getListeners().containsKey("LunaIpsLocationPlugin"));
    }

    @Test
    public void aMissingValueIsAMissingConfig() {
        // A config holding only the url is refused as incomplete.
        assertEquals("error MISSING_CONFIG null null", dart.call("luna_ips_location", "setLocationUpdateHandler", Map.of("url", backend.getUrl())));
    }

    /**
     * Clears the recorded locations first, so the wait below only sees this fix. It then calls the
     * plugin's listener directly and idles the main looper for up to about 3 s (300 rounds of 10
     * ms) until the user's location arrives. If none arrives, put returns null and the calling
     * asserts fail.
     */
    private void fix(double latitude, double longitude, String floor) throws InterruptedException {
        backend.getMyLocations().clear();
        SellarenIpsPlugin.INSTANCE.getListeners().get("LunaIpsLocationPlugin").onLocationUpdated(
                new Location(latitude, longitude, new FloorId(floor), 2.0, new SellarenLocationSource(new MapKey("DEMO_MAP")), new Date()));
        for (int i = 0; i < 300 && !backend.getMyLocations().containsKey(USER); i++) {
            Dart.idle();
            Thread.sleep(10);
        }
    }

    private Map<String, ?> put() {
        return backend.getMyLocations().get(USER);
    }
}
