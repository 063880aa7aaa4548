/*
 * Measures great-circle distance between coordinates and uses it to rank entities and geofences by
 * nearness to a location, to mark a geofence as current and to thin a stream of locations.
 */
package uk.co.lanbeza.lunasdk

import kotlin.math.abs
import kotlin.math.acos
import kotlin.math.cos
import kotlin.math.sin
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf

const val lunaGeofenceIdentifierPrefix = "Luna.Geofence."

fun distanceInMeters(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
    // Spherical law of cosines. The clamp stops rounding from pushing the acos argument just past
    // ±1, which would give NaN for identical points.
    val dist = acos((sin(deg2rad(lat1)) * sin(deg2rad(lat2)) + cos(deg2rad(lat1)) * cos(deg2rad(lat2)) * cos(deg2rad(lon1 - lon2))).coerceIn(-1.0, 1.0))
    // 60 nautical miles of 1852 m per degree
    return abs(rad2deg(dist) * 111120)
}

/**
 * Entities with no geofence are dropped, and a shared non-null ipsMapKey counts as 0 m. Example:
 * with maxDistance 500, entities at 0 m and 420 m are kept, nearest first, and one at 800 m is
 * dropped. A null maxDistance keeps them all.
 */
fun List<Entity>.entityClosestTo(location: Location, maxDistance: Double? = null): List<Entity> =
        mapNotNull { it.toGeofence()?.let { g -> if (g.location.ipsMapKey != null && g.location.ipsMapKey == location.ipsMapKey) Pair(it, 0.0) else Pair(it, g.location.distanceInMetersFrom(location)) } }
                .sortedBy { it.second }
                .filter { maxDistance?.let { md -> it.second <= md } ?: true }
                .map { it.first }

fun List<LunaGeofence>.geofenceClosestTo(location: Location): List<GeofenceWithDistance> =
        map { Pair(it, it.location.distanceInMetersFrom(location)) }
                .sortedBy { it.second }
                .map { GeofenceWithDistance(it.first.id, it.first, it.second, location) }

/**
 * A geofence up to and including 3000 m away counts as current.
 */
fun GeofenceWithDistance.isCurrent(): Boolean = distanceInMeters <= 3000.0

private fun deg2rad(deg: Double): Double = deg * Math.PI / 180.0

private fun rad2deg(rad: Double): Double = rad * 180.0 / Math.PI

/**
 * The two vars hold state between values. In a run of non-distinct locations after an emit, only
 * the 4th and 7th pass, each compared with the last one emitted. Later ones are dropped until a
 * distinct location or a null resets the counter.
 */
fun Flow<Location?>.significantlyDistinct(): Flow<Location?> {
    var counter = 0L
    var previousLocation: Location? = null
    return flatMapLatest { location ->
        val previous = previousLocation
        if (previous != null && location != null) {
            if (previous.isSignificantlyDistinct(location)) {
                counter = 0L
                previousLocation = location
                flowOf(location)
            } else {
                println("Counter: $counter")
                // A location that is not significantly distinct is only passed on when the counter is at 3 or 6
                if (counter != 3L && counter != 6L) {
                    counter += 1L
                    emptyFlow()
                } else {
                    println("Emit: $location")
                    previousLocation = location
                    counter += 1L
                    flowOf(location)
                }
            }
        } else {
            counter = 0L
            previousLocation = location
            flowOf(location)
        }
    }
}
