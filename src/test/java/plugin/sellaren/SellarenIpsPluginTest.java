/*
 * Checks that fixes from the mock positioning route reach a listener added to SellarenIpsPlugin,
 * that they stop once it is removed, and that stopping the plugin clears its handle state.
 * ServiceHost runs both services in the Robolectric environment, and settle advances them by the
 * given milliseconds.
 */
package plugin.sellaren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.sellaren.ips.Location;
import com.sellaren.ips.PositioningApi;
import com.sellaren.ips.SellarenLocationSource;
import com.sellaren.ips.internal.SellarenIPSService;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import testing.ServiceHost;
import uk.co.lanbeza.luna.libs.sellaren_ips.SellarenService;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SellarenIpsPluginTest {
    /**
     * Hosts the app's service together with the SDK's IPS service so the plugin can reach both.
     */
    private final ServiceHost host = new ServiceHost(RuntimeEnvironment.getApplication(), SellarenService.class, SellarenIPSService.class);

    @Test
    public void mockProviderFixesReachTheListenersUntilRemovedOrStopped() throws Exception {
        List<Location> heard = new ArrayList<>();
        SellarenIpsPlugin.INSTANCE.addListener("test", new PositioningApi.Listener() {
            @Override
            public void onLocationUpdated(Location location) {
                heard.add(location);
            }
        });
        host.settle(1500); // the Luna SDK, started with the app, ends its IPS session (location not authorized) after 1 s
        SellarenIpsPlugin.INSTANCE.start(RuntimeEnvironment.getApplication(), "0b6a4f0e-5d1c-4c51-9a43-1d2f3e4a5b6c",
                new ArrayList<>(List.of("DEMO_MAP")), false, true);
        for (int i = 0; i < 100 && heard.size() < 2; i++) host.settle(100); // the mock route yields a fix every 1.3 s
        assertTrue(heard.size() >= 2);
        // The first two fixes of the mock route, in order.
        assertEquals(52.48917042, heard.get(0).getLatitude(), 1e-9);
        assertEquals(52.48918699, heard.get(1).getLatitude(), 1e-9);
        // The source carries its own map key, not the DEMO_MAP key passed to start.
        assertEquals("YOUR_MAP_KEY", ((SellarenLocationSource) heard.get(0).getSource()).getMapKey().getValue());
        // Started as well as bound, the service keeps its start through its own start command.
        assertFalse(shadowOf(host.get(SellarenService.class)).isStoppedBySelf());

        SellarenIpsPlugin.INSTANCE.removeListener("test");
        int count = heard.size();
        // 1.5 s is longer than the 1.3 s between fixes, so a listener that was still attached
        // would have heard at least one more fix.
        host.settle(1500);
        assertEquals(count, heard.size());

        SellarenIpsPlugin.INSTANCE.stop();
        // Stopping clears the handle state to null.
        assertNull(SellarenIpsPlugin.INSTANCE.getService().getHandleState().getValue());
    }
}
