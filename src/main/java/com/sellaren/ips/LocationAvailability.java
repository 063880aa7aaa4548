package com.sellaren.ips;

/**
 * Whether positioning currently has a location.
 */
public enum LocationAvailability {
    Available,
    NotAvailable
}
