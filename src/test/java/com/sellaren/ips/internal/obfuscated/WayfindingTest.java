package com.sellaren.ips.internal.obfuscated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.sellaren.ips.FloorId;
import com.sellaren.ips.LocationCoordinates;
import com.sellaren.ips.MapKey;
import com.sellaren.ips.Path;
import com.sellaren.ips.WayfindingApi;
import com.sellaren.ips.exceptions.CouldNotFindPathException;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sellaren.backend.SellarenBackend;

/** findPath's wayfinding, on the network map that MapKeyLoader loads from the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WayfindingTest {
   private static WayfindingApi wayfinding() throws Exception {
      SellarenBackend.start();
      return new SellarenWayfindingApi(() -> null, List.of(new MapKey("DEMO_MAP")), new MapKeyLoader(new NetworkInfo.Builder(RuntimeEnvironment.getApplication()).build(), new GrayLogger()));
   }

   // Metric (x east, y north) on the map's floor 0 to coordinates
   private static LocationCoordinates at(double x, double y) {
      return new LocationCoordinates(59.0 + y / MapInfo.METERS_PER_DEGREE, 18.0 + x / (MapInfo.METERS_PER_DEGREE * Math.cos(Math.toRadians(59.0))), new FloorId("0"));
   }

   @Test
   public void findsTheShortestRouteWithItsSegmentsAndLength() throws Exception {
      // From beside node 1 to beside link 2: along link 1 to node 2, then up link 2
      Path path = wayfinding().startSessionTo(at(19, 10), new MapKey("DEMO_MAP")).findPathFrom(at(1, -1));
      assertEquals(4, path.getSegments().size());
      assertEquals(31.0, path.getTotalLength(), 0.1);
      assertEquals(at(20, 0).getLatitude(), path.getSegments().get(1).getEndCoordinates().getLatitude(), 1e-9);
   }

   @Test
   public void noRouteBetweenUnjoinedLinks() throws Exception {
      assertThrows(CouldNotFindPathException.class, () -> wayfinding().startSessionTo(at(110, 1), new MapKey("DEMO_MAP")).findPathFrom(at(1, -1)));
   }
}
