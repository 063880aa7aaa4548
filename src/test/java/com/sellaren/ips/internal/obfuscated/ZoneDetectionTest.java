package com.sellaren.ips.internal.obfuscated;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.net.ConnectivityManager;

import com.sellaren.ips.FloorId;
import com.sellaren.ips.Location;
import com.sellaren.ips.MapKey;
import com.sellaren.ips.SellarenLocationSource;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import sellaren.backend.SellarenBackend;

/** Zone detection as SellarenIPSImpl builds it, on zones served by the back-end stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ZoneDetectionTest {
   private final List<String> events = new ArrayList<>();

   private ZoneTracker tracker() throws Exception {
      SellarenBackend.start();
      Context context = RuntimeEnvironment.getApplication();
      ZoneApiConfig config = new ZoneApiConfig("key", System.getProperty("sellaren.zoneApiUrl"));
      CoroutineHolder scope = new CoroutineHolder();
      ContextHolder contextHolder = new ContextHolder(context);
      ZoneTracker tracker = new ZoneTracker(new ZoneProviderServer(new ZoneApiService(config), scope, contextHolder, 1800000L),
            new ZoneSessionHandler(scope, contextHolder, config));
      tracker.addListener(new ZoneEventListener() {
         public void onFailure(FailureType failureType) { events.add("failure " + failureType); }
         public void onZoneEntered(ZoneData zone) { events.add("entered " + zone.getName()); }
         public void onZoneExited(ZoneData zone) { events.add("exited " + zone.getName()); }
      });
      tracker.start();
      return tracker;
   }

   private static ZoneDetectionData at(double latitude, double longitude) {
      Location location = new Location(latitude, longitude, new FloorId("0"), 3.0, new SellarenLocationSource(new MapKey("DEMO_MAP")), new Date());
      return new ZoneDetectionData(location, "Ground", null, 4, null);
   }

   @Test
   public void reportsEnteringAndLeavingZonesAsTheLocationMoves() throws Exception {
      ZoneTracker tracker = tracker();
      tracker.detectZones(at(59.00001, 18.00001));
      for (int i = 0; i < 300 && events.isEmpty(); i++) {
         ShadowLooper.idleMainLooper();
         Thread.sleep(10);
         tracker.detectZones(at(59.00001, 18.00001));
      }
      tracker.detectZones(at(59.00018, 18.0003));
      tracker.detectZones(at(59.0005, 18.001));
      assertEquals(List.of("entered Lobby", "entered Hall", "exited Lobby", "exited Hall"), events);
   }

   @Test
   public void reportsMissingInternetConnectionWhenOffline() throws Exception {
      ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
      Shadows.shadowOf(manager).setActiveNetworkInfo(null);
      ZoneTracker tracker = tracker();
      tracker.detectZones(at(59.00001, 18.00001));
      assertEquals(List.of("failure MISSING_INTERNET_CONNECTION"), events);
   }
}
