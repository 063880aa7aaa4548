package com.sellaren.ips;

import com.sellaren.ips.exceptions.WayfindingException;

/**
 * Finds paths to one destination.
 */
public interface WayfindingSession {
    Path findPathFrom(LocationCoordinates origin) throws WayfindingException;
}
