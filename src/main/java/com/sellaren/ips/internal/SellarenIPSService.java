/*
 * Android service that owns a SellarenIPSImpl runtime and controls its foreground state and power
 * mode. Bound clients get the instance through ServiceBinder, call ensureInitialized to build the
 * runtime, then use getRuntime, the foreground calls and the high-performance toggles, which are
 * posted to a main-thread Handler. Start commands whose extras mark them as location, BLE scan or
 * scan-alarm deliveries are re-sent as package-local broadcasts; other starts put the service in
 * the foreground when requested. onDestroy runs registered callbacks, then stops and terminates
 * the runtime.
 */
package com.sellaren.ips.internal;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;

import com.microsoft.intune.mam.client.app.MAMService;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import com.sellaren.ips.internal.obfuscated.LogSettings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Hosts one SellarenIPSImpl runtime. The static configuration must be set through Companion before
 * ensureInitialized or startForeground reads it.
 */
public final class SellarenIPSService extends MAMService {
    private Notification foregroundNotification;
    /**
     * Boxed so startForeground() can detect a missing ID; filled only by startForeground().
     */
    private Integer foregroundNotificationId;
    private boolean removeForegroundNotificationOnStop = true;
    private SellarenIPSImpl _runtime;
    private boolean shouldRunAsForegroundService;
    /**
     * onDestroy also locks this list while copying and clearing it.
     */
    private final List<Function0<Unit>> onDestroyedCallbacks = Collections
            .synchronizedList(new ArrayList<>());
    /**
     * A no-argument Handler binds to the creating thread's looper, which for a service is the main
     * thread, so posted work runs there.
     */
    private final Handler handler = new Handler();

    public static final Companion Companion = new Companion(null);

    private static SellarenIPSImpl.Configuration configuration;

    /**
     * Order matters: an intent carrying both a location extra and scan results is forwarded as a
     * location broadcast. Returns false for null or unrecognized intents so the caller treats them
     * as plain start requests.
     */
    private final boolean handleIntent(Intent intent) {
        if (intent == null) {
            return false;
        }
        Intent broadcastIntent;
        if (isLocationIntent(intent)) {
            broadcastIntent = new Intent();
            broadcastIntent.setAction("com.sellaren.ips.action.LOCATION_BROADCAST");
        } else if (isBleScanIntent(intent)) {
            broadcastIntent = new Intent();
            broadcastIntent.setAction("com.sellaren.ips.action.BLE_SCAN");
        } else if (isBleScanAlarm(intent)) {
            broadcastIntent = new Intent();
            broadcastIntent.setAction("com.sellaren.ips.action.BLE_SCAN_ALARM_ACTION");
        } else {
            return false;
        }

        // Forward the received intent's extras as an app broadcast
        Bundle extras = intent.getExtras();
        broadcastIntent.putExtras(extras);
        // setPackage limits delivery to receivers in this app.
        broadcastIntent.setPackage(getApplicationContext().getPackageName());
        getApplicationContext().sendBroadcast(broadcastIntent);
        return true;
    }

    private final boolean isBleScanAlarm(Intent intent) {
        return Objects.equals(intent.getStringExtra("id"), "com.sellaren.ips.internal.beacondetector.SellarenBeaconDetectorLegacy");
    }

    private final boolean isBleScanIntent(Intent intent) {
        return intent.hasExtra("android.bluetooth.le.extra.LIST_SCAN_RESULT");
    }

    private final boolean isLocationIntent(Intent intent) {
        if (intent.hasExtra("com.google.android.location.LOCATION")) {
            return true;
        }
        return intent.hasExtra("com.google.android.gms.location.EXTRA_LOCATION_AVAILABILITY");
    }

    @Override
    public void onMAMCreate() {
        LogSettings logSettings = LogSettings.INSTANCE;
        int level = logSettings.getSession().getLevel();
        // A threshold of 0 disables this log; otherwise it is written when the session level is at
        // least the threshold.
        if (level >= logSettings.getThreshold() && logSettings.getThreshold() != 0) {
            logSettings.getSink().log(level, logSettings.getTag(), "SellarenIPSService created");
        }
        super.onMAMCreate();
    }

    @Override
    public IBinder onMAMBind(Intent intent) {
        // Each bind returns a new binder wrapping this instance, giving bound clients direct
        // access to the service object.
        return new ServiceBinder(this);
    }

    @Override
    public void onDestroy() {
        LogSettings logSettings = LogSettings.INSTANCE;
        int level = logSettings.getSession().getLevel();
        if (level >= logSettings.getThreshold() && logSettings.getThreshold() != 0) {
            logSettings.getSink().log(level, logSettings.getTag(), "SellarenIPSService destroyed");
        }
        // Callbacks run before the runtime is stopped. The list is emptied as they are taken so
        // each callback runs at most once.
        List<Function0<Unit>> callbacks;
        // Copy and clear under the list's lock, then invoke outside it, so a callback can call add
        // or remove while the copy is being iterated.
        synchronized (onDestroyedCallbacks) {
            callbacks = new ArrayList<>(onDestroyedCallbacks);
            onDestroyedCallbacks.clear();
        }
        for (Function0<Unit> onDestroyedCallback : callbacks) {
            onDestroyedCallback.invoke();
        }
        // stop runs before terminate; afterwards _runtime is null, so getRuntime throws and posted
        // mode toggles do nothing.
        if (_runtime != null) {
            SellarenIPSImpl sellarenIPSImpl = _runtime;
            sellarenIPSImpl.stop();
        }
        if (_runtime != null) {
            SellarenIPSImpl sellarenIPSImpl2 = _runtime;
            sellarenIPSImpl2.terminate();
        }
        _runtime = null;
        super.onDestroy();
    }

    @Override
    public int onMAMStartCommand(Intent intent, int flags, int startId) {
        // Only start requests that were not forwarded, such as the one startForeground() sends,
        // promote the service, using the ID and notification that startForeground() stored.
        if (!handleIntent(intent) && shouldRunAsForegroundService) {
            int notificationId = foregroundNotificationId;
            Notification notification = foregroundNotification;
            startForeground(notificationId, notification);
        }
        // START_STICKY asks the system to recreate the service after it is killed; the restart may
        // pass a null intent, which handleIntent rejects.
        return START_STICKY;
    }

    /**
     * The notification check runs synchronously, so a missing notification throws on the caller's
     * thread before anything is posted.
     */
    public final void startForeground() {
        foregroundNotification = configuration != null ? configuration.getForegroundNotification() : null;
        foregroundNotificationId = configuration != null ? configuration.getForegroundNotificationId() : null;
        if (foregroundNotification == null || foregroundNotificationId == null) {
            throw new IllegalStateException("No foreground notification has been configured!");
        }
        handler.post(new Runnable() {
            public void run() {
                shouldRunAsForegroundService = true;
                Context applicationContext = getApplicationContext();
                Intent intent = new Intent(applicationContext, SellarenIPSService.class);
                // From API level O a service started with startForegroundService must call
                // startForeground soon after, which onMAMStartCommand does.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(intent);
                } else {
                    startService(intent);
                }
            }
        });
    }

    public final void stopForeground() {
        handler.post(new Runnable() {
            public void run() {
                shouldRunAsForegroundService = false;
                SellarenIPSService sellarenIPSService = SellarenIPSService.this;
                // removeForegroundNotificationOnStop starts true, so the notification is removed
                // as well; stopSelf then ends the started state.
                sellarenIPSService.stopForeground(removeForegroundNotificationOnStop);
                SellarenIPSService.this.stopSelf();
            }
        });
    }

    public final void addOnDestroyedCallback(Function0<Unit> callback) {
        onDestroyedCallbacks.add(callback);
    }

    /**
     * List.remove matches by equals, so pass the same callback object that was added.
     */
    public final void removeOnDestroyedCallback(Function0<Unit> callback) {
        onDestroyedCallbacks.remove(callback);
    }

    public final SellarenIPSImpl getRuntime() {
        SellarenIPSImpl sellarenIPSImpl = _runtime;
        if (sellarenIPSImpl == null) {
            throw new IllegalStateException("The " + SellarenIPSService.class.getSimpleName() + " has already been destroyed.");
        }
        return sellarenIPSImpl;
    }

    public final void ensureInitialized() {
        // Locking on the service makes concurrent callers create a single runtime; the static
        // configuration is passed as stored, null included.
        synchronized (this) {
            if (_runtime == null) {
                Context applicationContext = this.getApplicationContext();
                SellarenIPSImpl.Configuration configuration = SellarenIPSService.configuration;
                _runtime = new SellarenIPSImpl(applicationContext, configuration);
            }
        }
    }

    public final void enterHighPerformanceMode() {
        handler.post(new Runnable() {
            public void run() {
                // Checked inside run because the service can be destroyed between the post and its
                // execution.
                if (_runtime != null) {
                    SellarenIPSImpl sellarenIPSImpl = _runtime;
                    sellarenIPSImpl.enableHighPerformance();
                }
            }
        });
    }

    public final void exitHighPerformanceMode() {
        handler.post(new Runnable() {
            public void run() {
                if (_runtime != null) {
                    SellarenIPSImpl sellarenIPSImpl = _runtime;
                    sellarenIPSImpl.disableHighPerformance();
                }
            }
        });
    }

    public static final class ServiceBinder extends com.microsoft.intune.mam.client.os.MAMBinder {
        private final SellarenIPSService service;

        public ServiceBinder(SellarenIPSService sellarenIPSService) {
            this.service = sellarenIPSService;
        }

        public final SellarenIPSService getService() {
            return service;
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Static, so it can be set before any service instance exists and is shared by all
         * instances.
         */
        public final void setConfiguration(SellarenIPSImpl.Configuration configuration) {
            SellarenIPSService.configuration = configuration;
        }
    }
}
