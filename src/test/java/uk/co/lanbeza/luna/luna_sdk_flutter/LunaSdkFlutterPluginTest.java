/*
 * Runs the plugin's channel methods for start, config, auth, multitenant configuration choice,
 * building detection from device location, and settings sync, against a local backend built from a
 * buildings file. setUp gives each test a fresh Dart and sets the singleton's delegate and
 * context. tearDown terminates the SDK and clears its regions and location so nothing carries into
 * the next test. Streams are read by asking a method for a stream name, listening on it and
 * filtering the messenger outbox for that name's events, while settle and await move the main
 * looper and its clock.
 */
package uk.co.lanbeza.luna.luna_sdk_flutter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.LocationManager;
import android.os.Looper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlinx.datetime.Clock;
import lunabackend.LunaBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import testing.Dart;
import uk.co.lanbeza.lunasdk.ContextProvider;
import uk.co.lanbeza.lunasdk.Location;
import uk.co.lanbeza.lunasdk.LocationSource;
import uk.co.lanbeza.lunasdk.LunaSDK;
import uk.co.lanbeza.lunasdk.RecordingDelegate;

/** The luna_sdk_flutter jobs through the registered plugin, against the Luna backend stand-in. */
@RunWith(RobolectricTestRunner.class)
// A sandbox of its own, so that the LunaSDK singleton is fresh whatever other tests' activities left in theirs.
@Config(instrumentedPackages = "lunabackend")
public class LunaSdkFlutterPluginTest {
    /**
     * Started in the first setUp and shared by the later tests of this class.
     */
    private static LunaBackend backend;
    /**
     * Records each delegate callback as a string, checked with contains or last.
     */
    private final RecordingDelegate delegate = new RecordingDelegate();
    private Application app;
    private Dart dart;

    @Before
    public void setUp() {
        if (backend == null) backend = new LunaBackend(0, new File("stubs/lunabackend/buildings.json")).start();
        app = RuntimeEnvironment.getApplication();
        // Set on the shared singleton each time, so each test's recorder sees only its own
        // callbacks.
        LunaSDK.INSTANCE.setDelegate(delegate);
        ContextProvider.INSTANCE.setContext(app);
        dart = Dart.start();
    }

    @After
    public void tearDown() throws Exception {
        LunaSDK.INSTANCE.terminate();
        // Iterates a copy because the loop removes from the same regions.
        for (String id : new ArrayList<>(LunaSDK.INSTANCE.getLocationManager().getCurrentRegions().getValue())) {
            LunaSDK.INSTANCE.getLocationManager().removeCurrentRegionId(id);
        }
        LunaSDK.INSTANCE.getLocationManager().setLocation(null);
        // Lets the looper run the resulting updates before the next test.
        settle(200);
    }

    private static String token(String email) {
        // Three dot-separated parts: a fixed first part, the unpadded URL-safe Base64 of the JSON
        // {"upn": email}, and an empty last part.
        return "eyJhbGciOiJub25lIn0." + Base64.getUrlEncoder().withoutPadding()
                .encodeToString(("{\"upn\":\"" + email + "\"}").getBytes(StandardCharsets.UTF_8)) + ".";
    }

    private String call(String method, Object arguments) {
        return dart.call("luna_sdk_flutter", method, arguments);
    }

    private String start(String email, boolean multitenant, String token) {
        // The config goes as a JSON string carrying the backend's URL and the multitenant flag as
        // given.
        String config = "{\"serverUrl\":\"" + backend.getUrl() + "\",\"deviceId\":\"dev-1\",\"externalSystemConfigName\":\"lanbeza-ad\","
                + "\"multitenant\":" + multitenant + "}";
        return call("start", Map.of("config", config, "authToken", token, "email", email));
    }

    private String listen(String method) {
        // Strips the reply's prefix and quotes, so success "abc" gives abc, then listens on that
        // stream.
        String name = call(method, null).replaceAll("^success \"|\"$", "");
        assertTrue(dart.messenger.listen(name, null));
        return name;
    }

    private List<String> events(String stream) {
        List<String> events = new ArrayList<>();
        // Keeps the text after "event ", the name and a space, which is 6 plus the name's length
        // plus 1 characters.
        for (String line : dart.messenger.outbox()) if (line.startsWith("event " + stream + " ")) events.add(line.substring(stream.length() + 7));
        return events;
    }

    private static String last(List<String> list) {
        // Null on an empty list.
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    /** Runs the main looper, its clock with it, for a while. */
    private static void settle(long millis) throws InterruptedException {
        // Advances the looper clock 10 ms per 10 ms of real sleep, so simulated and wall time keep
        // pace; it runs once even for 0.
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        } while (System.currentTimeMillis() < end);
    }

    private static void await(String what, BooleanSupplier condition) throws InterruptedException {
        // Up to 100 checks with 100 ms of settling after each, about 10 s, then fails naming what
        // was awaited.
        for (int i = 0; i < 100; i++) {
            if (condition.getAsBoolean()) return;
            settle(100);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    private void moveTo(double latitude, double longitude) {
        android.location.Location location = new android.location.Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).simulateLocation(location);
    }

    @Test
    public void startsReportsItsConfigAndTerminates() {
        // Without config, start replies CONFIG_MISSING.
        assertEquals("error CONFIG_MISSING null null", call("start", Map.of("authToken", "t")));
        assertEquals("success true", start("ann@lanbeza.example", false, token("ann@lanbeza.example")));
        // The config reply is JSON inside a string, so its quotes arrive escaped.
        assertTrue(call("getCurrentConfig", null).contains("\\\"serverUrl\\\":\\\"" + backend.getUrl() + "\\\""));
        // The config is stored in the LUNA_SDK preferences, and terminate removes it again.
        assertTrue(app.getSharedPreferences("LUNA_SDK", 0).contains("lunaSDKConfig"));
        assertEquals("success true", call("requestLocationAuthorization", null));
        assertEquals("success true", call("terminate", null));
        assertEquals("success null", call("getCurrentConfig", null));
        assertFalse(app.getSharedPreferences("LUNA_SDK", 0).contains("lunaSDKConfig"));
        // Terminating stops IPS and reports terminated to the delegate.
        assertTrue(delegate.calls.containsAll(List.of("stopIPS", "terminated")));
    }

    @Test
    public void authenticatesObservesAndRefreshes() throws Exception {
        start("bob@lanbeza.example", false, token("bob@lanbeza.example"));
        String state = call("getAuthState", null);
        assertTrue(state, state.contains("\\\"email\\\":\\\"bob@lanbeza.example\\\"") && state.contains("\\\"configurations\\\":[]"));
        String stream = listen("observeAuthState");
        // Gives the stream time to emit the current state.
        settle(100);
        assertTrue(last(events(stream)).contains("bob@lanbeza.example"));
        String refreshed = call("refreshAuth", null);
        assertTrue(delegate.calls.contains("authenticate"));
        // Pulls the new authToken out of the doubly escaped reply; it must not appear in the
        // earlier state.
        Matcher token = Pattern.compile("authToken\\\\\":\\\\\"([^\\\\]+)").matcher(refreshed);
        assertTrue(refreshed, token.find());
        assertFalse(state.contains(token.group(1)));
        await("the refreshed state on the stream", () -> last(events(stream)).contains(token.group(1)));
    }

    @Test
    public void aTokenThatNamesNoUserIsAnErrorReply() {
        // A string that is not a token comes back as a LunaApiError reply with status 401.
        start("eve@lanbeza.example", false, "not-a-token");
        String reply = call("getAuthState", null);
        assertTrue(reply, reply.startsWith("error LunaApiError null") && reply.contains("status=401"));
    }

    @Test
    public void selectsAConfigurationInMultitenantMode() throws Exception {
        start("dan@lanbeza.example", true, token("dan@lanbeza.example"));
        assertTrue(call("getAuthState", null).contains("\\\"id\\\":\\\"cfg-bristol\\\""));
        // In multitenant mode the delegate is asked to choose between the two configurations
        // offered.
        assertTrue(delegate.calls.contains("selectApplicationConfiguration [cfg-london, cfg-bristol]"));
        // Without an id, selection answers false.
        assertEquals("success false", call("selectConfiguration", Map.of()));
        assertEquals("success true", call("selectConfiguration", Map.of("id", "cfg-bristol")));
        String config = call("getCurrentConfig", null);
        // Selecting a configuration fixes its id in the config and turns multitenant off.
        assertTrue(config, config.contains("\\\"applicationConfigurationId\\\":\\\"cfg-bristol\\\"") && config.contains("\\\"multitenant\\\":false"));
        // The auth state then comes to list no configurations.
        await("single-tenant auth", () -> call("getAuthState", null).contains("\\\"configurations\\\":[]"));
    }

    @Test
    public void followsTheLocationIntoAndOutOfBuildings() throws Exception {
        start("fay@lanbeza.example", false, token("fay@lanbeza.example"));
        String current = listen("observeCurrentBuildingId");
        String defaultBuilding = listen("observeDefaultBuildingId");
        moveTo(51.5075, -0.1279);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        // The building stream emits ids as JSON strings, hence the inner quotes.
        await("entering Lanbeza House", () -> "\"b-hq\"".equals(last(events(current))));
        assertEquals("\"b-hq\"", last(events(defaultBuilding)));
        await("the delegate told", () -> delegate.calls.contains("currentBuildingChanged b-hq"));
        // Entering the building also starts IPS for its key and map list.
        await("IPS for it", () -> delegate.calls.contains("startIPSFor 0b6a4f0e-5d1c-4c51-9a43-1d2f3e4a5b6c [map-hq]"));
        moveTo(51.6, -0.3);
        // Moving away emits null on the stream, and then to the delegate.
        await("leaving it", () -> "null".equals(last(events(current))));
        await("the delegate told", () -> "currentBuildingChanged null".equals(last(delegate.calls)));
    }

    @Test
    public void syncsUserSettingsAndSharesTheIndoorLocation() throws Exception {
        start("gil@lanbeza.example", false, token("gil@lanbeza.example"));
        String settings = listen("observeUserApplicationSettings");
        // The settings loaded at sign-in overwrite what is set before they arrive, so they come first.
        await("the loaded settings", () -> String.valueOf(last(events(settings))).contains("preferences"));
        // An empty preferences map is refused with MISSING_VALUE; the accepted form below is a
        // JSON string, which the reply echoes back.
        assertEquals("error MISSING_VALUE null null", call("setUserApplicationSettings", Map.of("preferences", Map.of())));
        assertEquals("success \"{\\\"preferences\\\":{\\\"locationSharing\\\":\\\"on\\\"}}\"",
                call("setUserApplicationSettings", "{\"preferences\":{\"locationSharing\":\"on\"}}"));
        await("the settings on the stream", () -> String.valueOf(last(events(settings))).contains("locationSharing"));
        // An IPS location with map and floor ids, set directly on the location manager.
        LunaSDK.INSTANCE.getLocationManager().setLocation(new Location(51.50745, -0.12785, LocationSource.IPS, "map-hq", "floor-2",
                Clock.System.INSTANCE.now()));
        // Waits until the backend has stored a location for this user.
        await("my-location on the backend", () -> backend.getMyLocations().get("gil@lanbeza.example") != null);
        String sent = backend.getMyLocations().get("gil@lanbeza.example").toString();
        // The stored location names the building and the IPS floor.
        assertTrue(sent, sent.contains("\"buildingId\":\"b-hq\"") && sent.contains("\"ipsFloorId\":\"floor-2\""));
    }
}
