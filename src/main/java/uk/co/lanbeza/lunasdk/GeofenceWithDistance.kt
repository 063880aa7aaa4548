/*
 * Pairs a geofence with its measured distance from a current location.
 */
package uk.co.lanbeza.lunasdk

data class GeofenceWithDistance(
    val id: String,
    val geofence: LunaGeofence,
    val distanceInMeters: Double,
    val currentLocation: Location
)
