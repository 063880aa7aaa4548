/*
 * Plain value pairing an Entity and its Address with a distance in meters.
 */
package uk.co.lanbeza.lunasdk

data class BuildingWithDistance(
    val id: String,
    val building: Entity,
    val distanceInMeters: Double,
    val currentAddress: Address
)
