/*
 * Broadcast receiver that takes a Location from an incoming intent's location extra and hands it
 * to the LocationListener given at construction.
 */
package com.sellaren.ips.internal;

import android.content.Context;
import android.content.Intent;
import android.location.Location;

import com.google.android.gms.location.LocationListener;

public final class LocationBroadcastReceiver extends com.microsoft.intune.mam.client.content.MAMBroadcastReceiver {
    private final LocationListener locationListener;

    public LocationBroadcastReceiver(LocationListener locationListener) {
        this.locationListener = locationListener;
    }

    /**
     * Returns null when the extra is absent.
     */
    private final Location extractLocation(Intent intent) {
        if (intent.hasExtra("com.google.android.location.LOCATION")) {
            return (Location) intent.getParcelableExtra("com.google.android.location.LOCATION");
        }
        return null;
    }

    @Override
    public void onMAMReceive(Context context, Intent intent) {
        Location location = extractLocation(intent);
        // The instanceof test is false for null, so the listener only receives actual locations.
        if (location instanceof Location) {
            locationListener.onLocationChanged(location);
        }
    }
}
