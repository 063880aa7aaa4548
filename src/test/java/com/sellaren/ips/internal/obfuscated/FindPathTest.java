/*
 * Drives the findPath method channel from Dart against map DEMO_MAP. The first test sends no
 * services and expects INVALID_CONFIG for each argument left out. The second starts the back end,
 * hosts both services, grants location and starts positioning. It then polls findPath until the
 * map has loaded, checks the route shape and length, and ends by stopping positioning and draining
 * the Dart side.
 */
package com.sellaren.ips.internal.obfuscated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;

import com.sellaren.ips.internal.SellarenIPSService;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sellaren.backend.SellarenBackend;
import testing.Dart;
import testing.ServiceHost;
import uk.co.lanbeza.luna.libs.sellaren_ips.SellarenService;

/** sellaren_ips.findPath as Dart calls it, on the back-end stand-in's map DEMO_MAP. */
@RunWith(RobolectricTestRunner.class)
public class FindPathTest {
   // Metric (x east, y north) on the map's floor 0 to the coordinates Dart sends
   private static Map<String, Object> at(double x, double y) {
      // One degree of latitude is always METERS_PER_DEGREE metres, but a degree of longitude
      // shrinks by cos(latitude). At 59 degrees, cos is about 0.515, so 20 m east is about 1.94
      // times as many degrees as 20 m north.
      return Map.of("latitude", 59.0 + y / MapInfo.METERS_PER_DEGREE,
            "longitude", 18.0 + x / (MapInfo.METERS_PER_DEGREE * Math.cos(Math.toRadians(59.0))), "floorId", "0");
   }

   @Test
   public void answersInvalidConfigForAMissingArgument() {
      Dart dart = Dart.start();
      // Each call leaves out one of origin, destination and mapKey; the answer has the form "error
      // CODE message details", and details is null here.
      assertEquals("error INVALID_CONFIG Origin not set. null", dart.call("sellaren_ips", "findPath", Map.of("destination", at(19, 10), "mapKey", "DEMO_MAP")));
      assertEquals("error INVALID_CONFIG Destination not set. null", dart.call("sellaren_ips", "findPath", Map.of("origin", at(1, -1), "mapKey", "DEMO_MAP")));
      assertEquals("error INVALID_CONFIG Map key not set. null", dart.call("sellaren_ips", "findPath", Map.of("origin", at(1, -1), "destination", at(19, 10))));
   }

   @Test
   public void findsTheShortestRouteOrAnswersPathNotFound() throws Exception {
      SellarenBackend.start();
      Application app = RuntimeEnvironment.getApplication();
      ServiceHost services = new ServiceHost(app, SellarenService.class, SellarenIPSService.class);
      shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
      Dart dart = Dart.start();
      dart.call("sellaren_ips", "startSellarenIPS", Map.of("apiKey", "0b6a4f0e-5d1c-4c51-9a43-1d2f3e4a5b6c", "mapKeys", new ArrayList<>(List.of("DEMO_MAP"))));
      // From beside node 1 to beside link 2: along link 1 to node 2, then up link 2
      Map<String, Object> call = Map.of("origin", at(1, -1), "destination", at(19, 10), "mapKey", "DEMO_MAP");
      // Polls up to 100 times. Each round runs pending service work, advances the paused main
      // looper 100 ms and sleeps 100 ms of real time for the background map load. It stops at the
      // first answer starting with "success", so the wait is about 10 s at most.
      String path = "";
      for (int i = 0; i < 100 && !path.startsWith("success"); i++) {
         services.run();
         shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
         Thread.sleep(100);
         path = dart.call("sellaren_ips", "findPath", call);
      }
      // Expects exactly four segments, each with two point objects and a length, and a totalLength
      // beginning 30.9.
      assertTrue(path, path.matches("success \\{\"segments\":\\[(\\{[^{]*\\{[^}]*},[^{]*\\{[^}]*},\"length\":[0-9.]*},?){4}],\"totalLength\":30\\.9[0-9]*}"));
      // Link 7 joins no other link
      assertEquals("error PATH_NOT_FOUND null null", dart.call("sellaren_ips", "findPath", Map.of("origin", at(1, -1), "destination", at(110, 1), "mapKey", "DEMO_MAP")));
      // Stopping, then running the services and idling Dart, lets the stop be handled before the
      // test ends.
      dart.call("sellaren_ips", "stopSellarenIPS", null);
      services.run();
      Dart.idle();
   }
}
