/*
 * Runs zone detection end to end under Robolectric and records each reported event as text in the
 * events list. The first test builds the SDK manager with a mock positioning provider that replays
 * a fixed walk, binds its service inside the process and waits on the main looper for zone events.
 * The second test drives a ZoneTracker directly, first with no active network and then with the
 * saved one restored. Each test starts the back end before anything asks it for zones, and each
 * ends by comparing the first entries of events with the expected order.
 */
package com.sellaren.ips.internal.obfuscated;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.sellaren.ips.ApiKey;
import com.sellaren.ips.FloorId;
import com.sellaren.ips.Location;
import com.sellaren.ips.MapKey;
import com.sellaren.ips.SellarenIPSHandle;
import com.sellaren.ips.SellarenIPSManager;
import com.sellaren.ips.SellarenLocationSource;
import com.sellaren.ips.ZoneDetectionApi;
import com.sellaren.ips.exceptions.ZoneDetectionNotEnabledException;
import com.sellaren.ips.internal.SellarenIPSService;
import com.sellaren.ips.mocking.SimpleMockPositioningProvider;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import sellaren.backend.SellarenBackend;

/** Zone detection started through the SDK's builder, on zones served by the back-end stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ZoneDetectionTest {
   /**
    * Filled by the listener callbacks on the main looper and read by the waiting loops. JUnit
    * makes a new instance for each test, so the two tests never see each other's entries.
    */
   private final List<String> events = new ArrayList<>();
   /**
    * Only set inside the attach callback, so it stays null if that callback never runs, and the
    * stop call after the wait then throws.
    */
   private SellarenIPSHandle started;

   @Test
   public void reportsEnteringAndLeavingZonesAsTheLocationMoves() throws Exception {
      SellarenBackend.start();
      Application app = RuntimeEnvironment.getApplication();
      Intent intent = new Intent(app, SellarenIPSService.class);
      Service service = Robolectric.buildService(SellarenIPSService.class, intent).create().get();
      // Robolectric will hand this service's binder to any bindService call for this intent, which
      // lets the SDK reach the service without a real bind.
      Shadows.shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(), service.onBind(intent));
      List<Location> walk = new ArrayList<>();
      // Four positions with four fixes each give sixteen fixes. The first two positions are the
      // same, so the walk stays eight fixes at its starting point before it moves.
      for (double[] at : new double[][]{{59.00001, 18.00001}, {59.00001, 18.00001}, {59.00018, 18.0003}, {59.0005, 18.001}}) {
         for (int i = 0; i < 4; i++) {
            walk.add(new Location(at[0], at[1], new FloorId("0"), 3.0, new SellarenLocationSource(new MapKey("DEMO_MAP")), new Date()));
         }
      }
      SellarenIPSManager manager = new SellarenIPSManager.Builder(app).withApiKey(new ApiKey("0b6a4f0e-5d1c-4c51-9a43-1d2f3e4a5b6c"))
            .withMapKey(new MapKey("DEMO_MAP")).withMockPositioningProvider(new SimpleMockPositioningProvider(walk, 100)).withZoneDetection().build();
      manager.initialize();
      // Runs the work that initialize posted to the main looper before the manager is attached.
      ShadowLooper.idleMainLooper();
      manager.attachPowerSaveMode(app, new SellarenIPSManager.AttachCallback() {
         @Override
         public void onAttached(SellarenIPSHandle handle) {
            try {
               handle.zoneDetection().addListener(new ZoneDetectionApi.Listener() {
                  public void onZoneEntered(String zoneId, String zoneName) { events.add("entered " + zoneName); }
                  public void onZoneExited(String zoneId, String zoneName) { events.add("exited " + zoneName); }
               });
            } catch (ZoneDetectionNotEnabledException e) {
               throw new AssertionError(e);
            }
            handle.start();
            started = handle;
         }
      });
      // Waits at most about 10 s (1000 rounds of 10 ms) and stops as soon as four events are in.
      // Idling the looper each round lets the posted callbacks run.
      for (int i = 0; i < 1000 && events.size() < 4; i++) {
         ShadowLooper.idleMainLooper();
         Thread.sleep(10);
      }
      started.stop();
      manager.terminate();
      // Both zones are entered before either is exited. subList throws if fewer than four events
      // arrived.
      assertEquals(List.of("entered Lobby", "entered Hall", "exited Lobby", "exited Hall"), events.subList(0, 4));
   }

   @Test
   public void reportsMissingInternetConnectionWhenOfflineAndFetchesOnceOnline() throws Exception {
      SellarenBackend.start();
      Context context = RuntimeEnvironment.getApplication();
      ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
      NetworkInfo online = connectivity.getActiveNetworkInfo();
      // With a null active network the device counts as offline. The saved value is put back
      // further down.
      Shadows.shadowOf(connectivity).setActiveNetworkInfo(null);
      // The zone API address comes from a system property set for the test run, not from the code.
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
      Location location = new Location(59.00001, 18.00001, new FloorId("0"), 3.0, new SellarenLocationSource(new MapKey("DEMO_MAP")), new Date());
      // No looper idling happens before the next assert, so the failure must be reported during
      // this call.
      tracker.detectZones(new ZoneDetectionData(location, "Ground", null, 4, null));
      // An exact list, so no zone event may be reported while offline.
      assertEquals(List.of("failure MISSING_INTERNET_CONNECTION"), events);

      Shadows.shadowOf(connectivity).setActiveNetworkInfo(online);
      // Detection is repeated on each round because the zones are only fetched while a detection
      // is running. Each round idles the looper and sleeps 10 ms, up to 500 rounds.
      for (int i = 0; i < 500 && !events.contains("entered Lobby"); i++) {
         tracker.detectZones(new ZoneDetectionData(location, "Ground", null, 4, null));
         ShadowLooper.idleMainLooper();
         Thread.sleep(10);
      }
      tracker.stop();
      // The offline failure keeps its place ahead of the first zone entered.
      assertEquals(List.of("failure MISSING_INTERNET_CONNECTION", "entered Lobby"), events.subList(0, 2));
   }
}
