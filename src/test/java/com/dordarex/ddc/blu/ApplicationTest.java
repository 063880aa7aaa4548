package com.dordarex.ddc.blu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.auth.MsalAuthManager;

import com.microsoft.intune.mam.client.app.MAMComponents;
import com.microsoft.intune.mam.policy.MAMEnrollmentManager;
import com.sellaren.ips.FloorId;
import com.sellaren.ips.MapKey;
import com.sellaren.ips.SellarenLocationSource;

import java.util.Date;
import java.util.List;

import mam.MamAuthenticationCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import plugin.sellaren.SellarenIpsPlugin;

import testing.Dart;

import uk.co.lanbeza.lunasdk.LocationSource;
import uk.co.lanbeza.lunasdk.LunaSDK;
import uk.co.lanbeza.lunasdk.LunaSDKConfig;
import uk.co.lanbeza.lunasdk.LunaSDKConfigKt;

@RunWith(RobolectricTestRunner.class)
public class ApplicationTest {
    private final Application app = (Application) RuntimeEnvironment.getApplication();

    @Test
    public void startsTheSdkAndAuthenticatesOnceAConfigIsSaved() {
        assertTrue(MAMComponents.get(MAMEnrollmentManager.class).getAuthenticationCallback() instanceof MamAuthenticationCallback);
        assertSame(app, LunaSDK.INSTANCE.getDelegate());
        LunaSDK.INSTANCE.terminate();
        MsalAuthManager.Companion.setAuthenticated(false);
        app.onMAMCreate();
        assertFalse(MsalAuthManager.Companion.getAuthenticated());

        LunaSDKConfigKt.save(LunaSDKConfig.Companion.fromJsonString("{\"serverUrl\":\"http://127.0.0.1:9\",\"deviceId\":\"d-1\",\"externalSystemConfigName\":\"ad\"}"));
        app.onMAMCreate();
        assertTrue(MsalAuthManager.Companion.getAuthenticated());
    }

    @Test
    public void startsIpsForABuildingAndFeedsItsFixesToTheSdk() {
        new testing.ServiceHost(app, uk.co.lanbeza.luna.libs.sellaren_ips.SellarenService.class, com.sellaren.ips.internal.SellarenIPSService.class);
        app.onLunaSDKStartIPSFor("ips-key", List.of("map-1"));
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals("ips-key", started.getStringExtra("apiKey"));
        assertEquals(List.of("map-1"), started.getStringArrayListExtra("mapKeys"));

        SellarenIpsPlugin.INSTANCE.getListeners().get("LunaApp").onLocationUpdated(new com.sellaren.ips.Location(51.5, -0.12,
                new FloorId("floor-2"), 2.0, new SellarenLocationSource(new MapKey("map-1")), new Date()));
        Dart.idle();
        uk.co.lanbeza.lunasdk.Location location = LunaSDK.INSTANCE.getLocationManager().getLocation().getValue();
        assertEquals(LocationSource.IPS, location.getSource());
        assertEquals("map-1", location.getIpsMapKey());
        assertEquals(51.5, location.getLatitude(), 0);

        app.onLunaSDKStopIPS();
        assertNull(SellarenIpsPlugin.INSTANCE.getListeners().get("LunaApp"));
    }
}
