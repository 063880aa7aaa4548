package uk.co.lanbeza.lunasdk

internal object GeofenceListMapper {
    /**
     * Buildings without a geofence are skipped, so the output may be shorter.
     */
    fun invoke(buildings: List<Entity>): List<LunaGeofence> = buildings
        .mapNotNull(Entity::toGeofence)
}

/**
 * GeofenceListMapper as a function of the buildings a Var holds, for SpecialMapCollector.
 */
@Suppress("UNCHECKED_CAST")
internal val GeofencesMapper: (Any?) -> List<LunaGeofence> = { GeofenceListMapper.invoke(it as List<Entity>) }
