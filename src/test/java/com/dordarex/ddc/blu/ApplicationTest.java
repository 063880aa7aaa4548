/*
 * Robolectric tests of the app's Application subclass, with its services run by ServiceHost.
 * Creating the app registers the MAM authentication callback and sets the app as the SDK's
 * delegate, but authentication happens only once an SDK config has been saved. A current-building
 * callback shows a notification from LunaAppService, and clearing it stops that service. IPS
 * callbacks start the positioning service, feed its locations to the SDK across a map change, and
 * detach on stop. Pending main-thread work is settled after each test, because the SDK singletons
 * carry over within this sandbox.
 */
package com.dordarex.ddc.blu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import app.auth.MsalAuthManager;

import com.microsoft.intune.mam.client.app.MAMComponents;
import com.microsoft.intune.mam.policy.MAMEnrollmentManager;
import com.sellaren.ips.internal.SellarenIPSService;

import java.util.List;

import mam.MamAuthenticationCallback;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import plugin.sellaren.SellarenIpsPlugin;

import sellaren.backend.SellarenBackend;

import testing.Phone;
import testing.ServiceHost;

import uk.co.lanbeza.luna.libs.sellaren_ips.SellarenService;

import uk.co.lanbeza.lunasdk.Entity;
import uk.co.lanbeza.lunasdk.LocationSource;
import uk.co.lanbeza.lunasdk.LunaSDK;
import uk.co.lanbeza.lunasdk.LunaSDKConfig;
import uk.co.lanbeza.lunasdk.LunaSDKConfigKt;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.dordarex.ddc.blu") // a sandbox of its own: the SDK singletons start fresh
public class ApplicationTest {
    /**
     * With no import of android.app.Application, the simple name resolves to this package's own
     * Application subclass, so the cast exposes its callbacks.
     */
    private final Application app = (Application) RuntimeEnvironment.getApplication();
    /**
     * The host is given the three service classes it runs and settles for these tests.
     */
    private final ServiceHost services = new ServiceHost(app, LunaAppService.class, SellarenService.class, SellarenIPSService.class);

    /**
     * Runs what the app posted to the main thread before Robolectric drops it: the SDK singleton's flows outlive each
     * test in this sandbox, and one whose start was dropped would never run in the next.
     */
    @After
    public void settle() throws InterruptedException {
        services.settle(100);
    }

    @Test
    public void startsTheSdkAndAuthenticatesOnceAConfigIsSaved() {
        // Creation has already run, so the callback and delegate are in place; terminating the SDK
        // and clearing the flag then lets onMAMCreate be checked again with no saved config.
        assertTrue(MAMComponents.get(MAMEnrollmentManager.class).getAuthenticationCallback() instanceof MamAuthenticationCallback);
        assertSame(app, LunaSDK.INSTANCE.getDelegate());
        LunaSDK.INSTANCE.terminate();
        MsalAuthManager.Companion.setAuthenticated(false);
        app.onMAMCreate();
        assertFalse(MsalAuthManager.Companion.getAuthenticated());

        // Once a config is saved, the same onMAMCreate call goes on to authenticate.
        LunaSDKConfigKt.save(LunaSDKConfig.Companion.fromJsonString("{\"serverUrl\":\"http://127.0.0.1:9\",\"deviceId\":\"d-1\",\"externalSystemConfigName\":\"ad\"}"));
        app.onMAMCreate();
        assertTrue(MsalAuthManager.Companion.getAuthenticated());
    }

    @Test
    public void showsTheCurrentBuildingInANotificationUntilItIsLeft() throws InterruptedException {
        // The building's name becomes the title of the notification, which is posted on the app's
        // notification channel.
        app.onLunaSDKCurrentBuildingChanged(new Entity("b-1", "Head Office", "Building", null, null, null, null, null, null, null));
        services.settle(100);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Head Office", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("luna-notification-channel", shown.getChannelId());

        // A null building makes the service stop itself, and its notification is removed.
        app.onLunaSDKCurrentBuildingChanged(null);
        services.settle(100);
        assertTrue(shadowOf(services.get(LunaAppService.class)).isStoppedBySelf());
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }

    @Test
    public void startsIpsForEachBuildingAndFeedsItsFixesToTheSdk() throws Exception {
        // The local backend is started before the service is asked to load a map; the start intent
        // carries the API key and the map keys as extras.
        SellarenBackend.start();
        app.onLunaSDKStartIPSFor("0b6a4f0e-5d1c-4c51-9a43-1d2f3e4a5b6c", List.of("map-hq"));
        Intent started = shadowOf(app).peekNextStartedService();
        assertEquals("0b6a4f0e-5d1c-4c51-9a43-1d2f3e4a5b6c", started.getStringExtra("apiKey"));
        assertEquals(List.of("map-hq"), started.getStringArrayListExtra("mapKeys"));
        services.settle(100);
        // After settling, the plugin holds the very SellarenService instance the host created.
        assertSame(services.get(SellarenService.class), SellarenIpsPlugin.INSTANCE.getService());

        // Scans hearing three of Lanbeza House's beacons (major 2) until the nav filter's fix is the SDK's location.
        uk.co.lanbeza.lunasdk.Location location = fixOn("map-hq", 2);
        assertEquals(LocationSource.IPS, location.getSource());
        assertEquals("0", location.getIpsFloorId());
        // Latitudes are compared within 0.0003 degrees.
        assertEquals(51.5074, location.getLatitude(), 0.0003);

        // Walking straight into Riverside Court: the next session loads its map, and its beacons (major 3) give fixes there.
        app.onLunaSDKStartIPSFor("0b6a4f0e-5d1c-4c51-9a43-1d2f3e4a5b6c", List.of("map-riverside"));
        services.settle(100);
        location = fixOn("map-riverside", 3);
        assertEquals("1", location.getIpsFloorId());
        assertEquals(51.5033, location.getLatitude(), 0.0003);

        // Stopping IPS removes the app's listener from the plugin and clears the service's handle.
        app.onLunaSDKStopIPS();
        services.settle(100);
        assertNull(SellarenIpsPlugin.INSTANCE.getListeners().get("LunaApp"));
        assertNull(services.get(SellarenService.class).getHandleState().getValue());
    }

    /**
     * Repeats up to 50 rounds of the same three beacons of the given major, settling 100 ms each
     * time, until the SDK's current location is on the requested map; if that never happens, the
     * assertion fails with null or with another map key.
     */
    private uk.co.lanbeza.lunasdk.Location fixOn(String map, int major) throws InterruptedException {
        uk.co.lanbeza.lunasdk.Location location = null;
        for (int i = 0; i < 50 && (location == null || !map.equals(location.getIpsMapKey())); i++) {
            Phone.beaconsOfMajor(major, 1, -57, 2, -80, 3, -80);
            services.settle(100);
            location = LunaSDK.INSTANCE.getLocationManager().getLocation().getValue();
        }
        assertEquals(map, location == null ? null : location.getIpsMapKey());
        return location;
    }
}
