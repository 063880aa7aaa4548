/*
 * Circular geofence of a center location and a radius in meters, with a default radius.
 */
package uk.co.lanbeza.lunasdk

data class LunaGeofence(
    val id: String,
    val displayName: String,
    val location: Location,
    val radiusInMeters: Double = defaultGeofenceRadiusInMeters
) {
    fun contains(location: Location): Boolean {
        // The test is inclusive, so a point exactly on the edge counts as inside.
        return this.location.distanceInMetersFrom(location) <= this.radiusInMeters
    }
}
