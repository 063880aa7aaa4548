package com.sellaren.ips;

/**
 * Where a location comes from: Sellaren's positioning on a map, or Android's location provider.
 */
public abstract class LocationSource {
}
