package com.sellaren.ips.internal.obfuscated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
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

/**
 * The nav-filter engine as the SDK builds it: a map from the Sellaren server, Bluetooth scans in,
 * fixes on the map's floor out; without the server, a map load error.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class NavFilterEngineTest {
    private static final String BEACON = "f7826da6-4fa2-4e98-8024-bc5b71e0893e_1_";
    private final List<Location> locations = new ArrayList<>();
    private final List<SellarenIPSError> errors = new ArrayList<>();

    private NavFilterPositioningEngine engine() {
        Context context = RuntimeEnvironment.getApplication();
        SettingSources settings = new SettingSources();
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

    private void settle() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    public static Intent scan(int minor, int rssi) {
        ArrayList<android.bluetooth.le.ScanResult> results = new ArrayList<>();
        java.nio.ByteBuffer record = java.nio.ByteBuffer.allocate(30).put(new byte[]{2, 1, 6, 26, (byte) 0xff, 0x4c, 0, 2, 0x15})
                .putLong(0xf7826da64fa24e98L).putLong(0x8024bc5b71e0893eL).putShort((short) 1).putShort((short) minor).put((byte) -59);
        results.add(new android.bluetooth.le.ScanResult(android.bluetooth.BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55"),
                android.bluetooth.le.ScanRecord.parseFromBytes(record.array()), rssi, 0L));
        return new Intent(ModernEventSink.ACTION_BLE_SCAN).putParcelableArrayListExtra(ModernEventSink.EXTRA_SCAN_RESULTS, results);
    }

    @Test
    public void beaconScansGiveFixesOnTheServedMapsFloor() throws Exception {
        sellaren.backend.SellarenBackend.start();
        NavFilterPositioningEngine engine = engine();
        settle();
        assertTrue("errors: " + errors, engine.getLocationSource() instanceof SellarenLocationSource);
        RuntimeEnvironment.getApplication().sendBroadcast(scan(2, -55));
        settle();
        assertTrue(!locations.isEmpty());
        Location fix = locations.get(locations.size() - 1);
        assertEquals("0", fix.getFloorId().getValue());
        // Beacon 2 hangs at (20, 0) m east of the floor's origin (59 N, 18 E).
        assertEquals(59.0, fix.getLatitude(), 0.0001);
        assertEquals(18.0 + 20 / (111320 * Math.cos(Math.toRadians(59))), fix.getLongitude(), 0.0001);
        engine.stop();
    }

    @Test
    public void unreachableServerReportsFailedToLoadMapData() throws Exception {
        String server = System.getProperty("sellaren.mapApiUrl", "");
        System.setProperty("sellaren.mapApiUrl", "http://127.0.0.1:1");
        try {
            engine();
            settle();
        } finally {
            System.setProperty("sellaren.mapApiUrl", server);
        }
        assertEquals(Collections.singletonList(SellarenIPSError.FailedToLoadMapData), errors);
        assertTrue(locations.isEmpty());
    }
}
