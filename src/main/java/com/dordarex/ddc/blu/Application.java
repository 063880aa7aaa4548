/*
 * Starts the Luna SDK inside an Intune-managed app and handles the SDK's delegate callbacks.
 * onMAMCreate first registers an MAM authentication callback, then sets this object as delegate
 * and context, and only then starts the SDK, so callbacks cannot arrive before a delegate exists.
 * A building change binds and starts LunaAppService, whose instance comes back through the
 * ServiceConnection; clearing the building stops it. IPS start and stop callbacks attach or detach
 * one shared location listener on the Sellaren plugin.
 */
package com.dordarex.ddc.blu;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.microsoft.intune.mam.client.app.MAMApplication;
import com.microsoft.intune.mam.client.app.MAMComponents;
import com.microsoft.intune.mam.policy.MAMEnrollmentManager;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import uk.co.lanbeza.lunasdk.ApplicationConfiguration;
import uk.co.lanbeza.lunasdk.ContextProvider;
import uk.co.lanbeza.lunasdk.Entity;
import uk.co.lanbeza.lunasdk.LunaSDK;
import uk.co.lanbeza.lunasdk.LunaSDKDelegate;

import app.auth.MsalAuthManager;

import plugin.sellaren.SellarenIpsPlugin;

import mam.MamAuthenticationCallback;

public final class Application extends MAMApplication implements LunaSDKDelegate {
    /**
     * Key under which the listener is added and removed; both calls must use the same value or the
     * removal misses.
     */
    private final String tag = "LunaApp";
    private final LunaLocationListener locationListener = new LunaLocationListener();
    /**
     * Set only once binding completes, so a building cleared before the connection arrives leaves
     * a started service running.
     */
    private LunaAppService service;
    private boolean bound;

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            Intrinsics.checkNotNullParameter(className, "className");
            Intrinsics.checkNotNullParameter(service, "service");
            // The cast holds because LunaAppService.onMAMBind returns its own LocalBinder.
            LunaAppService.LocalBinder binder = (LunaAppService.LocalBinder) service;
            Application.this.service = binder.getService();
            bound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            Intrinsics.checkNotNullParameter(className, "arg0");
            service = null;
            bound = false;
        }
    };

    @Override
    public void onLunaSDKAuthenticate() {
        Log.d("", "onLunaSDKAuthenticate");
        MsalAuthManager.Companion.setAuthenticated(true);
    }

    @Override
    public void onLunaSDKSelectApplicationConfiguration(List<ApplicationConfiguration> configurations) {
        Intrinsics.checkNotNullParameter(configurations, "configurations");
    }

    @Override
    public void onLunaSDKCurrentBuildingChanged(Entity entity) {
        if (entity != null) {
            LunaAppService.Companion.bindAndStart(this, connection, entity.getDisplayName());
        } else {
            // Reads the field into a local so the null check and the call see the same reference.
            LunaAppService service = this.service;
            if (service != null) {
                service.stopForegroundService();
            }
        }
    }

    @Override
    public void onLunaSDKStartIPSFor(String key, List<String> mapKeys) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(mapKeys, "mapKeys");
        SellarenIpsPlugin.INSTANCE.addListener(tag, locationListener);
        // Passes a fresh ArrayList copy, so later changes to the SDK's list do not reach the
        // plugin.
        SellarenIpsPlugin.INSTANCE.start(this, key, new ArrayList<>(mapKeys), false, false);
    }

    @Override
    public void onLunaSDKStopIPS() {
        SellarenIpsPlugin.INSTANCE.removeListener(tag);
        SellarenIpsPlugin.INSTANCE.stop();
    }

    @Override
    public void onLunaSDKTerminated() {}

    @Override
    public void onMAMCreate() {
        super.onMAMCreate();
        LunaSDK.INSTANCE.setLogging(true);
        /*
        Code to retrieve MAMEnrollmentManager
         */
        MAMEnrollmentManager enrollmentManager = MAMComponents.get(MAMEnrollmentManager.class);
        // Failing here ends onMAMCreate before the delegate is set or the SDK started.
        if (enrollmentManager != null) {
            enrollmentManager.registerAuthenticationCallback(new MamAuthenticationCallback());
        } else {
            // sneakyThrow throws itself; the outer throw only lets the compiler treat this branch
            // as ending.
            throw sneakyThrow(new Exception("enrollment_is_null"));
        }
        LunaSDK.INSTANCE.setDelegate(this);
        ContextProvider.INSTANCE.setContext(this);
        LunaSDK.INSTANCE.start();
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the exception leaves unchanged, checked or
        // not, with no throws clause needed.
        throw (T) thrown;
    }
}
