/*
 * Converts SDK geofences into Play services geofences for monitoring, and Android locations into
 * SDK locations.
 */
package uk.co.lanbeza.lunasdk;

import com.google.android.gms.location.Geofence;

import ic.m_2;
import ic.t_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

public final class LocationProviderKt {
    static final List<Geofence> toGeofences(Set<LunaGeofence> geofences) {
        Collection collection = new ArrayList(m_2.o(geofences, 10));
        for (LunaGeofence geofence : geofences) {
            // Each geofence gets the "Luna.Geofence." request-ID prefix the broadcast receiver
            // filters on, the default 300 m radius, no expiry (-1 means never expire) and
            // transition mask 3, that is enter plus exit.
            Geofence built = new Geofence.Builder().setRequestId("Luna.Geofence." + geofence.getId()).setCircularRegion(geofence.getLocation().getLatitude(), geofence.getLocation().getLongitude(), (float) PlatformKt.getDefaultGeofenceRadiusInMeters()).setExpirationDuration(-1L).setTransitionTypes(3).build();
            collection.add(built);
        }
        return t_2.Z(collection, 100);
    }

    public static final Location toLunaLocation(android.location.Location location) {
        // Only latitude and longitude are copied; the source is always GPS.
        return new Location(location.getLatitude(), location.getLongitude(), LocationSource.GPS, null, null, null, 56, null);
    }
}
