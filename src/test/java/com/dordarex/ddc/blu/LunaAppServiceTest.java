package com.dordarex.ddc.blu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowService;

@RunWith(RobolectricTestRunner.class)
public class LunaAppServiceTest {
    private static final ServiceConnection CONNECTION = new ServiceConnection() {
        public void onServiceConnected(ComponentName name, IBinder service) { }

        public void onServiceDisconnected(ComponentName name) { }
    };

    @Test
    public void showsTheBuildingInAForegroundNotificationThatOpensTheApp() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        LunaAppService.Companion.bindAndStart(app, CONNECTION, "Head Office");
        Intent started = shadowOf(app).getNextStartedService();
        LunaAppService service = Robolectric.buildService(LunaAppService.class, started).create().startCommand(0, 1).get();
        ShadowService shadow = shadowOf(service);
        Notification notification = shadow.getLastForegroundNotification();
        assertEquals(123, shadow.getLastForegroundNotificationId());
        assertEquals("Head Office", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("luna-notification-channel", notification.getChannelId());
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());

        service.stopForegroundService();
        assertTrue(shadow.isStoppedBySelf());
        assertTrue(shadow.isForegroundStopped());
    }

    @Test
    public void aStartWithoutABuildingNameStopsTheService() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LunaAppService.class);
        LunaAppService service = Robolectric.buildService(LunaAppService.class, intent).create().startCommand(0, 1).get();
        assertNull(shadowOf(service).getLastForegroundNotification());
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
