// Stand-in for Google Play services' FusedLocationProviderClient: hands on to Android's LocationManager (GPS provider).
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.HashMap;
import java.util.Map;

public class FusedLocationProviderClient {
    static final String KEY_LOCATION = "com.google.android.location.LOCATION";
    private static final Map<PendingIntent, android.location.LocationListener> updates = new HashMap<>();
    private final Context context;
    private final LocationManager manager;

    FusedLocationProviderClient(Context context) {
        this.context = context.getApplicationContext();
        this.manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** The last location if fresh, else the next one the device reports. */
    public Task<Location> getCurrentLocation(int priority, CancellationToken token) {
        TaskCompletionSource<Location> source = new TaskCompletionSource<>();
        // The priority and the cancellation token are ignored, and only the GPS provider is asked,
        // whereas Play services honours both.
        manager.getCurrentLocation(LocationManager.GPS_PROVIDER, null, Runnable::run, source::setResult);
        return source.getTask();
    }

    /** Each location is sent through the PendingIntent under the Play services location extra. */
    public Task<Void> requestLocationUpdates(LocationRequest request, PendingIntent pendingIntent) {
        android.location.LocationListener listener = location -> {
            try {
                pendingIntent.send(context, 0, new Intent().putExtra(KEY_LOCATION, location));
            } catch (PendingIntent.CanceledException e) {
                removeLocationUpdates(pendingIntent);
            }
        };
        synchronized (updates) {
            removeLocationUpdates(pendingIntent);
            updates.put(pendingIntent, listener);
        }
        // Only the fastest interval is used, as the GPS provider's minimum time; Play services
        // also applies the priority and the regular interval.
        manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, request.getFastestInterval(), 0f, listener, Looper.getMainLooper());
        return done();
    }

    public Task<Void> removeLocationUpdates(PendingIntent pendingIntent) {
        android.location.LocationListener listener;
        synchronized (updates) {
            listener = updates.remove(pendingIntent);
        }
        if (listener != null) manager.removeUpdates(listener);
        return done();
    }

    static Task<Void> done() {
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        source.setResult(null);
        return source.getTask();
    }
}
