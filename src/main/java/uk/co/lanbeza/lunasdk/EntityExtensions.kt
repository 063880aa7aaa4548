/*
 * Builds an entity's geofence at its coordinates with source MOCK, or null when either coordinate
 * is missing.
 */
package uk.co.lanbeza.lunasdk

fun Entity.toGeofence(): LunaGeofence? {
    val latitude = location?.latitude
    val longitude = location?.longitude
    if (latitude == null || longitude == null) return null
    val buildingToken = ips?.buildingToken
    return LunaGeofence(id, displayName, Location(latitude, longitude, LocationSource.MOCK, buildingToken))
}
