package uk.co.lanbeza.lunasdk

import kotlin.math.abs
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant

/**
 * A snapshot of the user's location, combining GPS coordinates with indoor position data.
 *
 * This bridges outdoor and indoor location services: the GPS position establishes the
 * user's geographic location, while the IPS data describes where they are within
 * a specific building.
 *
 * @property latitude GPS latitude.
 * @property longitude GPS longitude.
 * @property buildingId The Luna building configuration ID.
 * @property buildingDisplayName Human-readable name of the building.
 * @property ipsFloorId Current floor identifier, or null.
 * @property timestamp When this snapshot was created.
 */
data class Geocontext(
    val latitude: Double,
    val longitude: Double,
    val buildingId: String,
    val buildingDisplayName: String,
    val ipsFloorId: String? = null,
    val timestamp: Instant,
) {
    /**
     * Uses only the GPS coordinates; floor, building and timestamp play no part.
     */
    fun distanceInMetersFrom(other: Geocontext): Double = distanceInMeters(
        latitude,
        longitude,
        other.latitude,
        other.longitude
    )


    /**
     * Returns true if this context is meaningfully different from [other],
     * based on floor change, distance movement or time difference.
     */
    fun isSignificantlyDistinct(other: Geocontext): Boolean {
        // Any floor change counts, including between null and a floor, even with no movement.
        if (ipsFloorId != other.ipsFloorId) return true

        // Movement of 3m or more counts as a genuine location change.
        val metersMoved = distanceInMetersFrom(other)
        if (metersMoved >= 3.0) return true

        // abs means the order of the two snapshots does not matter.
        val timeDelta = abs(timestamp.epochSeconds - other.timestamp.epochSeconds)
        // A gap of exactly 10 counts as distinct.
        if (timeDelta >= 10L) return true

        return false
    }

    fun isStale(): Boolean {
        // A timestamp later than the current time gives a negative age, which is never stale.
        val ageSeconds = Clock.System.now().epochSeconds - timestamp.epochSeconds
        // An age of exactly 30 is still fresh.
        return ageSeconds > 30L
    }
}
