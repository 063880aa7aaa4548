/*
 * Builds the full positioning engine the way the SDK does. A listener records its fixes and an
 * error callback records its errors, and settle advances both real and looper time so that
 * background work can post back. One test checks the fixes and the minimum-radio rule, another
 * shows JSON settings changing the radio threshold, and a third points the map URL at a closed
 * port.
 */
package com.sellaren.ips.internal.obfuscated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.sellaren.ips.Heading;
import com.sellaren.ips.Location;
import com.sellaren.ips.LocationAvailability;
import com.sellaren.ips.LocationSource;
import com.sellaren.ips.MapKey;
import com.sellaren.ips.SellarenIPSError;
import com.sellaren.ips.SellarenLocationSource;
import com.sellaren.ips.internal.PositioningEngineFactory;
import com.sellaren.ips.internal.WrappedMainThreadHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import testing.Phone;

/**
 * The nav-filter engine as the SDK builds it: a map from the Sellaren server, Bluetooth scans in,
 * fixes on the map's floor out, on the settings it is handed; without the server, a map load
 * error.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class NavFilterEngineTest {
    /**
     * JUnit makes a fresh test instance per method, so these lists start empty in each test.
     */
    private final List<Location> locations = new ArrayList<>();
    private final List<SellarenIPSError> errors = new ArrayList<>();

    /**
     * Components are built from the same settings the engine gets, and they are started before the
     * engine is. The engine is given the single map key DEMO_MAP and a handler on the main looper,
     * so its callbacks run only when that looper is idled.
     */
    private NavFilterPositioningEngine engine(SettingSources settings) {
        Context context = RuntimeEnvironment.getApplication();
        IpsComponents components = new com.sellaren.ips.internal.ComponentFactory(context, settings, GrayLoggerProvider.logger()).createEngine();
        NavFilterPositioningEngine engine = PositioningEngineFactory.INSTANCE.createEngine(context, "customer", "key", Collections.singletonList(new MapKey("DEMO_MAP")),
                errors::add, components, HeadingEstimatorFactory.create(settings), settings, new WrappedMainThreadHandler(new Handler(Looper.getMainLooper())), GrayLoggerProvider.logger());
        engine.addListener(new NavFilterEngineListener() {
            @Override
            public void onHeading(Heading heading) {
            }

            @Override
            public void onLocation(Location location) {
                locations.add(location);
            }

            @Override
            public void onLocationAvailability(LocationAvailability locationAvailability) {
            }

            @Override
            public void onLocationSource(LocationSource locationSource) {
            }

            @Override
            public void onZoneDetectionData(ZoneDetectionData zoneDetectionData) {
            }
        });
        components.start();
        engine.start();
        return engine;
    }

    /**
     * Each call waits about 1 s: 50 rounds of 20 ms of sleep plus 20 ms of paused looper time.
     * Under LooperMode PAUSED, posted work runs only when the looper is idled.
     */
    private void settle() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20)); // the clock moves, so the scan buffer lets earlier scans go
        }
    }

    @Test
    public void beaconScansGiveFixesOnTheServedMapsFloorAndAScanOfTooFewRadiosChangesNothing() throws Exception {
        sellaren.backend.SellarenBackend.start();
        NavFilterPositioningEngine engine = engine(new SettingSources());
        for (int i = 0; i < 10 && !(engine.getLocationSource() instanceof SellarenLocationSource); i++) settle(); // the map loads off the main thread
        assertTrue("errors: " + errors, engine.getLocationSource() instanceof SellarenLocationSource);
        // Arguments come in (id, signal) pairs; beacon 2 at -55 is much stronger than beacon 1 at
        // -85, so the fix should sit near beacon 2.
        Phone.beacons(1, -85, 2, -55);
        for (int i = 0; i < 10 && locations.isEmpty(); i++) settle(); // the nav filter runs off the main thread
        assertTrue(!locations.isEmpty());
        Location fix = locations.get(locations.size() - 1);
        assertEquals("0", fix.getFloorId().getValue());
        // Beacon 2 hangs at (20, 0) m east of the floor's origin (59 N, 18 E).
        assertEquals(59.0, fix.getLatitude(), 0.00005);
        // The tolerances are about 5.6 m north-south (0.00005 degrees times 111320 m) and about
        // 5.7 m east-west (0.0001 degrees times 111320 times cos 59 degrees).
        assertEquals(18.0 + 20 / (111320 * Math.cos(Math.toRadians(59))), fix.getLongitude(), 0.0001);
        // One radio, where the settings ask for two (minNrRadio_android), however near beacon 4 at (0, 20) m.
        int published = locations.size();
        Phone.beacons(4, -50);
        settle();
        // Only the count is compared: the one-radio scan must publish nothing new.
        assertEquals(published, locations.size());
        engine.stop();
    }

    @Test
    public void settingsReadFromJsonRunTheFilter() throws Exception {
        sellaren.backend.SellarenBackend.start();
        // With minNrRadio_android at 3, the two-beacon scan below gives no fix and the
        // three-beacon scan does.
        NavFilterPositioningEngine engine = engine(SettingSources.Companion.fromJsonString("{\"navFilterSize\":120,\"minNrRadio_android\":3}"));
        for (int i = 0; i < 10 && !(engine.getLocationSource() instanceof SellarenLocationSource); i++) settle();
        Phone.beacons(1, -85, 2, -55);
        settle();
        assertTrue(locations.isEmpty());
        Phone.beacons(1, -85, 2, -55, 3, -85);
        for (int i = 0; i < 10 && locations.isEmpty(); i++) settle();
        assertTrue(!locations.isEmpty());
        engine.stop();
    }

    @Test
    public void unreachableServerReportsFailedToLoadMapData() throws Exception {
        // Port 1 on loopback is expected to refuse the connection, so the map load fails quickly;
        // the finally block puts the old property value back even if engine building throws.
        String server = System.getProperty("sellaren.mapApiUrl", "");
        System.setProperty("sellaren.mapApiUrl", "http://127.0.0.1:1");
        try {
            engine(new SettingSources());
            for (int i = 0; i < 10 && errors.isEmpty(); i++) settle(); // the load fails off the main thread
        } finally {
            System.setProperty("sellaren.mapApiUrl", server);
        }
        // Exactly one error is expected, not one per retry.
        assertEquals(Collections.singletonList(SellarenIPSError.FailedToLoadMapData), errors);
        assertTrue(locations.isEmpty());
    }
}
