package uk.co.lanbeza.luna.libs.sellaren_ips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import com.sellaren.ips.internal.SellarenIPSService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import testing.Dart;
import testing.Phone;
import testing.ServiceHost;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SellarenIpsPluginTest {
    private final ServiceHost host = new ServiceHost(RuntimeEnvironment.getApplication(), SellarenService.class, SellarenIPSService.class);
    private final Dart dart = Dart.start();

    @Test
    public void androidFallbackSendsTheDeviceFixesToDartUntilStopped() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_FINE_LOCATION");
        host.settle(1500); // the Luna SDK, location now authorized, ends its IPS session (no building here) before Dart starts one
        assertEquals("success null", dart.call("sellaren_ips", "addLocationListener", null));
        assertEquals("success true", dart.call("sellaren_ips", "startSellarenIPS",
                Map.of("apiKey", "0b6a4f0e-5d1c-4c51-9a43-1d2f3e4a5b6c", "mapKeys", new ArrayList<>(List.of("DEMO_MAP")), "withNativePositioningFallback", true)));
        host.settle(6000); // no beacons here: after 5 s without a location the hybrid engine falls back
        fix(52.48917, -1.8882);
        assertTrue(dart.messenger.outbox().toString(), dart.messenger.outbox().stream().anyMatch(
                call -> call.startsWith("call sellaren_ips.location {\"latitude\":52.48917,\"longitude\":-1.8882,\"mapKey\":null,\"floorId\":null,\"uncertaintyRadius\":5.0")));
        assertEquals("success true", dart.call("sellaren_ips", "attachHighPerformanceMode", null));
        assertEquals("success true", dart.call("sellaren_ips", "detachHighPerformanceMode", null));
        assertEquals("success true", dart.call("sellaren_ips", "stopSellarenIPS", null));
        int sent = dart.messenger.outbox().size();
        host.settle(1500);
        fix(52.4893, -1.888);
        assertEquals(sent, dart.messenger.outbox().size());
    }

    @Test
    public void startWithoutApiKeyIsAnInvalidConfig() {
        assertEquals("error INVALID_CONFIG null null", dart.call("sellaren_ips", "startSellarenIPS", Map.of("mapKeys", new ArrayList<>(List.of("DEMO_MAP")))));
    }

    private void fix(double latitude, double longitude) throws InterruptedException {
        Phone.location(latitude, longitude);
        host.settle(300);
    }
}
