/*
 * Models a timestamped position with an optional indoor map key and floor id, and compares, ages
 * or shifts it. Distances go through distanceInMeters on raw coordinates, while the significance
 * and staleness checks also read the timestamp.
 */
package uk.co.lanbeza.lunasdk

import kotlin.math.abs
import kotlin.math.cos
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant

data class Location constructor(
        val latitude: Double,
        val longitude: Double,
        val source: LocationSource,
        val ipsMapKey: String? = null,
        val ipsFloorId: String? = null,
        val timestamp: Instant = Clock.System.now()
) {

    fun distanceInMetersFrom(other: Location): Double {
        return distanceInMeters(
                this.latitude, this.longitude,
                other.latitude, other.longitude
        )
    }

    /**
     * A change of map or floor always counts; otherwise a move of 2 m or more counts, or
     * timestamps at least 4 minutes apart.
     */
    fun isSignificantlyDistinct(other: Location): Boolean {
        if (this.ipsMapKey != other.ipsMapKey) {
            return true
        }

        if (this.ipsFloorId != other.ipsFloorId) {
            return true
        }

        val distanceInMeters = distanceInMetersFrom(other)
        println("Distance from previous location: $distanceInMeters")
        if (distanceInMeters >= 2.0) return true
        if (distanceInMetersFrom(other) < 2.0) {
            val timeDiff = abs(this.timestamp.epochSeconds - other.timestamp.epochSeconds)
            return timeDiff >= 4 * 60 // timestamps are at least 4 minutes apart
        }

        return false
    }

    /**
     * True once the fix is more than 30 whole epoch seconds old.
     */
    fun isStale(): Boolean {
        val currentTime = Clock.System.now().epochSeconds
        val timeDiff = currentTime - this.timestamp.epochSeconds
        return timeDiff > 30
    }

    fun moveByMeters(xMeters: Double = 0.0, yMeters: Double = 0.0): Location {
        val er: Double = 6378.137 // equatorial radius in km
        // Degrees per meter along a meridian, 1/111319.5 ≈ 8.98e-6, so xMeters = 100 raises
        // latitude by about 0.0009°.
        val dLat = 1 / (2 * Math.PI / 360 * er) / 1000
        // Longitude steps widen by 1/cos(latitude), so at 60° each yMeters meter moves twice dLat.
        return this.copy(
            timestamp = Clock.System.now(),
            latitude = if(xMeters != 0.0) this.latitude + xMeters * dLat else this.latitude,
            longitude = if(yMeters != 0.0) this.longitude + yMeters * dLat / cos(Math.PI / 180 * this.latitude) else this.longitude
        )
    }
}
