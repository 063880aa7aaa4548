// Stand-in for Google Play services' GeofencingClient: follows the device location from Android's LocationManager and sends
// each geofence enter/exit through the registered PendingIntent.
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GeofencingClient {
    private static final Map<String, Geofence> fences = new LinkedHashMap<>();
    private static final Map<String, PendingIntent> intents = new LinkedHashMap<>();
    private static final Set<String> inside = new HashSet<>();
    private static final android.location.LocationListener listener = GeofencingClient::onLocation;
    private static LocationManager following;
    private static Context context;
    private final LocationManager manager;

    GeofencingClient(Context context) {
        GeofencingClient.context = context.getApplicationContext();
        this.manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** Geofences with a known request id are replaced. The initial trigger is checked against the last known location. */
    public Task<Void> addGeofences(GeofencingRequest request, PendingIntent pendingIntent) {
        // Only the GPS provider's last known location decides the initial trigger; Play services
        // uses its own fused location.
        Location last = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        List<Geofence> entered = new ArrayList<>();
        boolean register;
        synchronized (fences) {
            // A new device (LocationManager) starts with no geofences.
            register = following != manager;
            if (register) {
                fences.clear();
                intents.clear();
                inside.clear();
                following = manager;
            }
            for (Geofence geofence : request.geofences) {
                String id = geofence.getRequestId();
                fences.put(id, geofence);
                intents.put(id, pendingIntent);
                inside.remove(id);
                if (last != null && contains(geofence, last)) {
                    inside.add(id);
                    // INITIAL_TRIGGER_EXIT sends nothing here, whereas Play services reports an
                    // exit at once for a geofence that the device starts outside of.
                    if ((request.initialTrigger & GeofencingRequest.INITIAL_TRIGGER_ENTER) != 0) entered.add(geofence);
                }
            }
        }
        if (register) manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0L, 0f, listener, Looper.getMainLooper());
        send(pendingIntent, Geofence.GEOFENCE_TRANSITION_ENTER, entered, last);
        return FusedLocationProviderClient.done();
    }

    /** Geofences registered with this PendingIntent are removed and send no more transitions. */
    public Task<Void> removeGeofences(PendingIntent pendingIntent) {
        synchronized (fences) {
            intents.entrySet().removeIf(entry -> {
                if (!entry.getValue().equals(pendingIntent)) return false;
                fences.remove(entry.getKey());
                inside.remove(entry.getKey());
                return true;
            });
        }
        return FusedLocationProviderClient.done();
    }

    private static void onLocation(Location location) {
        Map<PendingIntent, List<Geofence>> entered = new LinkedHashMap<>();
        Map<PendingIntent, List<Geofence>> exited = new LinkedHashMap<>();
        synchronized (fences) {
            for (Geofence geofence : fences.values()) {
                String id = geofence.getRequestId();
                boolean now = contains(geofence, location);
                if (now == inside.contains(id)) continue;
                if (now) inside.add(id); else inside.remove(id);
                int type = now ? Geofence.GEOFENCE_TRANSITION_ENTER : Geofence.GEOFENCE_TRANSITION_EXIT;
                // Only enter and exit are tracked; dwell transitions, which Play services can
                // send, never happen here.
                if ((geofence.transitionTypes & type) != 0) {
                    (now ? entered : exited).computeIfAbsent(intents.get(id), k -> new ArrayList<>()).add(geofence);
                }
            }
        }
        entered.forEach((intent, list) -> send(intent, Geofence.GEOFENCE_TRANSITION_ENTER, list, location));
        exited.forEach((intent, list) -> send(intent, Geofence.GEOFENCE_TRANSITION_EXIT, list, location));
    }

    private static boolean contains(Geofence geofence, Location location) {
        float[] distance = new float[1];
        Location.distanceBetween(geofence.latitude, geofence.longitude, location.getLatitude(), location.getLongitude(), distance);
        return distance[0] <= geofence.radius;
    }

    private static void send(PendingIntent pendingIntent, int transition, List<Geofence> geofences, Location location) {
        if (geofences.isEmpty()) return;
        ArrayList<String> ids = new ArrayList<>();
        for (Geofence geofence : geofences) ids.add(geofence.getRequestId());
        Intent event = new Intent()
                .putExtra(GeofencingEvent.EXTRA_TRANSITION, transition)
                .putStringArrayListExtra(GeofencingEvent.EXTRA_IDS, ids)
                .putExtra(GeofencingEvent.EXTRA_LOCATION, location);
        try {
            pendingIntent.send(context, 0, event);
        } catch (PendingIntent.CanceledException e) {
            System.out.println("Geofence PendingIntent cancelled: " + ids);
        }
    }
}
