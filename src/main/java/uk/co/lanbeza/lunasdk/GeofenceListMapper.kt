package uk.co.lanbeza.lunasdk

internal object GeofenceListMapper {
    /**
     * Buildings without a geofence are skipped, so the output may be shorter.
     */
    fun invoke(buildings: List<Entity>): List<LunaGeofence> = buildings
        .mapNotNull(Entity::toGeofence)
}
