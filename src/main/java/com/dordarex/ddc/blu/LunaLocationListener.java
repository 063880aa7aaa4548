/*
 * Forwards each Sellaren positioning update to the Luna SDK location manager, converting the
 * location with LocationMapper first.
 */
package com.dordarex.ddc.blu;

import com.sellaren.ips.Location;
import com.sellaren.ips.PositioningApi;

import kotlin.jvm.internal.Intrinsics;

import mapping.LocationMapper;

import uk.co.lanbeza.lunasdk.LunaSDK;

public final class LunaLocationListener extends PositioningApi.Listener {

    @Override
    public void onLocationUpdated(Location location) {
        Intrinsics.checkNotNullParameter(location, "location");
        LunaSDK.INSTANCE.getLocationManager().setLocation(LocationMapper.toLunaLocation(location));
    }
}
