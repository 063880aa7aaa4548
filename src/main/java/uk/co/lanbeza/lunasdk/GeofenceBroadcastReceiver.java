/*
 * Receives geofence transition broadcasts, keeps only geofences whose request IDs carry the Luna
 * prefix, strips that prefix to get region IDs, and updates the SDK's location manager. Entering
 * adds each region to the current set; exiting removes it and clears the stored location. Events
 * that cannot be read from the intent are dropped silently, and error events are logged and
 * dropped.
 */
package uk.co.lanbeza.lunasdk;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofenceStatusCodes;
import com.google.android.gms.location.GeofencingEvent;
import com.microsoft.intune.mam.client.content.MAMBroadcastReceiver;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class GeofenceBroadcastReceiver extends MAMBroadcastReceiver {

    private final String tag = "GeofenceBroadcastReceiver";

    @Override
    public void onMAMReceive(Context context, Intent intent) {
        GeofencingEvent geofencingEvent = GeofencingEvent.fromIntent(intent);

        if (geofencingEvent == null) {
            return;
        }

        if (geofencingEvent.hasError()) {
            // The numeric error code is turned into its readable status name before logging.
            String errorMessage = GeofenceStatusCodes.getStatusCodeString(geofencingEvent.getErrorCode());
            Log.e(tag, errorMessage);
            return;
        }

        // Get the transition type.
        int geofenceTransition = geofencingEvent.getGeofenceTransition();
        System.out.println("GEOFENCE_TRANSITION: " + geofencingEvent);

        Iterable iterable = geofencingEvent.getTriggeringGeofences();

        List<String> regions = null;

        if (iterable != null) {
            ArrayList list = new ArrayList();
            for (Object element : iterable) {
                Geofence geofence = (Geofence) element;
                String requestId = geofence.getRequestId();
                // The prefix matches the one LocationProviderKt puts on request IDs, so geofences
                // registered by other code are ignored.
                if (requestId.startsWith("Luna.Geofence.")) {
                    list.add(element);
                }
            }

            ArrayList geofenceList = new ArrayList();
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                Geofence geofence = (Geofence) iterator.next();
                String it = geofence.getRequestId();
                // replace removes every occurrence of the prefix, not only the leading one; for
                // example "Luna.Geofence.A12" becomes "A12".
                String item = it.replace("Luna.Geofence.", "");
                if (item != null) {
                    geofenceList.add(item);
                }
            }
            regions = geofenceList;
        }

        // Reached only when the event carries no triggering geofences; nothing changes.
        if (regions == null) { return; }

        Iterator iterator = regions.iterator();
        while (iterator.hasNext()) {
            String it = (String) iterator.next();
            // Codes 1 and 2 are the Play services enter and exit transitions; dwell (4) and any
            // other value leave state untouched.
            switch (geofenceTransition) {
                case 1: {
                    System.out.println("GEOFENCE_TRANSITION_ENTER: " + it);
                    LunaSDK.INSTANCE.getLocationManager().addCurrentRegionId(it);
                    break;
                }
                case 2: {
                    System.out.println("GEOFENCE_TRANSITION_EXIT");
                    LunaSDK.INSTANCE.getLocationManager().removeCurrentRegionId(it);
                    // Exiting any one region drops the whole stored location, even if other
                    // regions are still current.
                    LunaSDK.INSTANCE.getLocationManager().setLocation(null);
                    break;
                }
            }
        }
    }
}
