/*
 * Runs the positioning SDK under Robolectric's paused looper, with fake sensors, beacons and
 * device location, and with the IPS service run by ServiceHost. The first test attaches in
 * power-save mode, collects every location the handle reports, and plays beacons until a
 * beacon-based location arrives. It then walks away and waits until the fallback delivers the
 * device's own locations. The second test checks that a client which detaches inside onAttached
 * does not get onAttachmentLost when the manager terminates.
 */
package com.sellaren.ips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.sellaren.ips.internal.SellarenIPSService;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import testing.Phone;
import testing.ServiceHost;

/**
 * The SDK with the native positioning fallback: the nav filter's fixes while the map's beacons
 * are heard, the device's own once the nav filter has lost them. And a client's attachment.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class NativeFallbackTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ServiceHost host = new ServiceHost(app, SellarenIPSService.class);
    /**
     * Filled in order by the positioning listener, so its last element is always the latest
     * location.
     */
    private final List<Location> locations = new ArrayList<>();

    @Test
    public void walkingPastStepsToNoLocationAvailableWithNoBeaconOfTheMapBringsBackTheDeviceFixes() throws Exception {
        sellaren.backend.SellarenBackend.start();
        // Location and BLE scan permissions are granted before the manager is built and
        // initialized.
        shadowOf(app).grantPermissions("android.permission.ACCESS_FINE_LOCATION", "android.permission.BLUETOOTH_SCAN");
        Phone.sensors();
        SellarenIPSManager manager = new SellarenIPSManager.Builder(app).withApiKey(new ApiKey("0b6a4f0e-5d1c-4c51-9a43-1d2f3e4a5b6c"))
                .withMapKey(new MapKey("DEMO_MAP")).withNativePositioningFallback().build();
        manager.initialize();
        manager.attachPowerSaveMode(app, new SellarenIPSManager.AttachCallback() {
            @Override
            public void onAttached(SellarenIPSHandle handle) {
                handle.positioning().addListener(new PositioningApi.Listener() {
                    @Override
                    public void onLocationUpdated(Location location) {
                        locations.add(location);
                    }
                });
                handle.start();
            }
        });
        // Up to 20 rounds of 500 ms, ending at the first location reported.
        for (int i = 0; i < 20 && locations.isEmpty(); i++) {
            Phone.beacons(1, -57, 2, -85); // once the map is loaded, the nav filter's fix
            host.settle(500);
        }
        assertTrue(locations.get(0).getSource() instanceof SellarenLocationSource);
        // Eleven steps, with 100 ms of settling after each.
        for (int i = 0; i < 11; i++) {
            Phone.step(90);
            host.settle(100);
        }
        host.settle(6000); // the hybrid engine falls back 5 s after the nav filter has no location
        // Up to 20 rounds until the latest location comes from the device; its latitude is then
        // compared to within 1e-9, which shows the device value is passed on unchanged.
        for (int i = 0; i < 20 && !(locations.get(locations.size() - 1).getSource() instanceof AndroidLocationSource); i++) {
            Phone.location(52.48917, -1.8882); // heard once the fallback runs: the nav filter loses its fix off the main thread
            host.settle(300);
        }
        Location last = locations.get(locations.size() - 1);
        assertTrue(last.getSource() instanceof AndroidLocationSource);
        assertEquals(52.48917, last.getLatitude(), 1e-9);
        manager.terminate();
    }

    @Test
    public void aClientThatDetachedIsNotToldOfTheServiceGoing() throws Exception {
        SellarenIPSManager manager = new SellarenIPSManager.Builder(app).withApiKey(new ApiKey("0b6a4f0e-5d1c-4c51-9a43-1d2f3e4a5b6c"))
                .withMapKey(new MapKey("DEMO_MAP")).build();
        manager.initialize();
        List<String> heard = new ArrayList<>();
        manager.attachPowerSaveMode(app, new SellarenIPSManager.AttachCallback() {
            @Override
            public void onAttached(SellarenIPSHandle handle) {
                heard.add("attached");
                // The client detaches while still in onAttached, so after terminate only
                // "attached" may have been recorded.
                handle.detach();
            }

            @Override
            public void onAttachmentLost() {
                heard.add("lost");
            }
        });
        host.settle(200);
        manager.terminate();
        host.settle(200);
        assertEquals(List.of("attached"), heard);
    }
}
