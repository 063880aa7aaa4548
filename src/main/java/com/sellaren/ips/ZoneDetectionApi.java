package com.sellaren.ips;

/**
 * Zone detection of the running IPS.
 */
public interface ZoneDetectionApi {
}
