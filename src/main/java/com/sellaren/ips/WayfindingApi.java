package com.sellaren.ips;

import com.sellaren.ips.exceptions.WayfindingException;

/**
 * Starts wayfinding sessions to a destination, on the map of the current location or of a given key.
 */
public interface WayfindingApi {
    WayfindingSession startSessionTo(LocationCoordinates destination) throws WayfindingException;

    WayfindingSession startSessionTo(LocationCoordinates destination, MapKey mapKey) throws WayfindingException;
}
