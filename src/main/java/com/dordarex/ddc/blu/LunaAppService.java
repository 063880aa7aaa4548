/*
 * Runs a foreground service whose notification is titled with the current building name. Callers
 * use Companion.bindAndStart, which binds the service and then starts it with the name as an
 * extra. onMAMStartCommand goes to the foreground when that extra is present and stops otherwise.
 * Bound clients get the instance through LocalBinder and can call stopForegroundService directly.
 * Tapping the notification opens MainActivity.
 */
package com.dordarex.ddc.blu;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.microsoft.intune.mam.client.app.MAMPendingIntent;
import com.microsoft.intune.mam.client.app.MAMService;

import com.microsoft.intune.mam.client.os.MAMBinder;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LunaAppService extends MAMService {
    private static final String EXTRA_BUILDING_NAME = "buildingName";
    public static final Companion Companion = new Companion(null);
    private final LocalBinder binder = new LocalBinder();


    /**
     * Inner, non-static class, so getService returns the very service instance that created it.
     */
    public final class LocalBinder extends MAMBinder {
        public LocalBinder() {
            super();
        }

        public final LunaAppService getService() {
            return LunaAppService.this;
        }
    }

    @SuppressLint("UnspecifiedImmutableFlag")
    private final PendingIntent createPendingIntent() {
        Intent notificationIntent = new Intent(this, MainActivity.class);
        // From API 31 a PendingIntent must state its mutability, so FLAG_IMMUTABLE is added only
        // there.
        if (Build.VERSION.SDK_INT >= 31) {
            // Request code 0 plus FLAG_UPDATE_CURRENT reuses one PendingIntent across calls
            // instead of creating new ones.
            PendingIntent pendingIntent = MAMPendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            Intrinsics.checkNotNullExpressionValue(pendingIntent, "{\n            PendingInt\u2026E\n            )\n        }");
            return pendingIntent;
        } else {
            PendingIntent pendingIntent2 = MAMPendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            Intrinsics.checkNotNullExpressionValue(pendingIntent2, "{\n            PendingInt\u2026T\n            )\n        }");
            return pendingIntent2;
        }
    }

    private final Notification createNotification(String buildingName) {
        // Channels exist only from API 26; re-creating the same channel id on each notification
        // does not add a duplicate.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager notificationManager = (NotificationManager) getSystemService("notification");
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(new NotificationChannel("luna-notification-channel", "Luna Notification Channel", NotificationManager.IMPORTANCE_LOW));
            }
        }
        // The channel id must match the one registered above, or the notification has no channel
        // on API 26 and later.
        Notification build = new NotificationCompat.Builder(getApplicationContext(), "luna-notification-channel").setContentTitle(buildingName).setSmallIcon(android.R.drawable.ic_menu_mylocation).setContentIntent(createPendingIntent()).build();
        Intrinsics.checkNotNullExpressionValue(build, "Builder(applicationConte\u2026t())\n            .build()");
        return build;
    }

    public final void stopForegroundService() {
        // Removes the notification and ends the started state; the service still lives while
        // clients stay bound.
        stopForeground(true);
        stopSelf();
    }

    @Override
    public IBinder onMAMBind(Intent intent) {
        return this.binder;
    }

    @Override
    public int onMAMStartCommand(Intent intent, int flags, int startId) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        String buildingNameExtra = intent.getStringExtra("buildingName");
        if (buildingNameExtra != null) {
            // Fixed id 123 means a later start with a new building name replaces the same
            // notification rather than adding one.
            startForeground(123, createNotification(buildingNameExtra));
        } else {
            stopForegroundService();
        }
        // 2 is START_NOT_STICKY: if the system kills the service it is not recreated until started
        // again.
        return 2;
    }

    public static final class Companion {
        public Companion() {}

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final void bindAndStart(Context context, ServiceConnection connection, String buildingName) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(connection, "connection");
            Intrinsics.checkNotNullParameter(buildingName, "buildingName");
            try {
                Intent intent = new Intent(context, LunaAppService.class);
                // Flag 1 is BIND_AUTO_CREATE. Binding happens before the extra is added, so only
                // the start intent carries the building name; each call binds again with the same
                // connection.
                context.bindService(intent, connection, 1);
                intent.putExtra("buildingName", buildingName);
                context.startService(intent);
            } catch (Throwable th) {
                Log.e("LunaAppService", "Could not bind or start the service", th);
            }
        }
    }
}
