package com.sellaren.ips.exceptions;

/**
 * Thrown by wayfinding() when the manager was built without withWayfinding().
 */
public class WayfindingNotEnabledException extends WayfindingException {
    public WayfindingNotEnabledException() {
        super("Wayfinding is not enabled: use withWayfinding() when building the SellarenIPSManager.");
    }
}
