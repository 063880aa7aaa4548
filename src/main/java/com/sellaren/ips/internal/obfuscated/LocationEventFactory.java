/*
 * Builds an AndroidNavLocationRecord from an SDK Location, stamped with the data logger's receive
 * time, only while logging is enabled.
 */
package com.sellaren.ips.internal.obfuscated;

import com.sellaren.ips.Location;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Logs each location the nav-filter engine computes.
 */
public final class LocationEventFactory {
    private final DataLoggerWrapper dataLogger;

    public LocationEventFactory(DataLoggerWrapper dataLogger) {
        this.dataLogger = dataLogger;
    }

    public void onLocation(Location location) {
        // Checked first so that a disabled logger costs no time lookup and no map.
        if (!dataLogger.isEnabled()) {
            return;
        }
        // LinkedHashMap keeps the fields in insertion order.
        Map<String, Object> fields = new LinkedHashMap<>();
        fields.put("receiveTimeMs1970", dataLogger.newTime().receiveTimeMs1970);
        fields.put("latitude", location.getLatitude());
        fields.put("longitude", location.getLongitude());
        // A location without a floor id logs floorId as null.
        fields.put("floorId", location.getFloorId() == null ? null : location.getFloorId().getValue());
        fields.put("uncertaintyRadius", location.getUncertaintyRadius());
        fields.put("time", location.getTime().getTime());
        dataLogger.log(new AndroidNavLocationRecord(fields));
    }
}
