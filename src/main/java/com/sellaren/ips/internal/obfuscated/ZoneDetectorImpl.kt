package com.sellaren.ips.internal.obfuscated

import com.sellaren.ips.LocationAvailability

/**
 * Places a location against one zone's polygon. A location outside but within margin metres of the
 * polygon is undecided, so a walk along the edge does not flicker in and out; so is any location
 * while positioning is not available.
 */
class ZoneDetectorImpl(private val margin: Double) : ZoneDetector {
    override fun getZoneState(zoneDetectionData: ZoneDetectionData, availability: LocationAvailability?, zone: ZoneData): ZoneState {
        if (availability != null && availability != LocationAvailability.Available) return ZoneState.UNDECIDED
        val floorName = zoneDetectionData.floorName
        if (floorName != null && zone.floorName != null && floorName != zone.floorName) return ZoneState.OUTSIDE
        val location = zoneDetectionData.location
        // Corners in metres east (x) and north (y) of the location
        val scale = MapInfo.METERS_PER_DEGREE
        val xs = zone.longitudes.map { (it - location.longitude) * scale * Math.cos(Math.toRadians(location.latitude)) }
        val ys = zone.latitudes.map { (it - location.latitude) * scale }
        var inside = false
        var edgeDistance = Double.MAX_VALUE
        for (i in xs.indices) {
            val j = if (i == 0) xs.size - 1 else i - 1
            if ((ys[i] > 0) != (ys[j] > 0) && 0 < xs[j] + (xs[i] - xs[j]) * (0 - ys[j]) / (ys[i] - ys[j])) inside = !inside
            val dx = xs[i] - xs[j]
            val dy = ys[i] - ys[j]
            val squared = dx * dx + dy * dy
            val t = if (squared == 0.0) 0.0 else ((-xs[j] * dx - ys[j] * dy) / squared).coerceIn(0.0, 1.0)
            edgeDistance = Math.min(edgeDistance, Math.hypot(xs[j] + t * dx, ys[j] + t * dy))
        }
        return when {
            inside -> ZoneState.INSIDE
            edgeDistance < margin -> ZoneState.UNDECIDED
            else -> ZoneState.OUTSIDE
        }
    }
}
