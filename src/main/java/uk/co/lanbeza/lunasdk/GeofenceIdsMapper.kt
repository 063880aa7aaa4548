/*
 * Maps geofences to their ids, sorted so that the same ids in any order give equal lists.
 */
package uk.co.lanbeza.lunasdk

internal object GeofenceIdsMapper : (List<LunaGeofence>) -> List<String> {
    override fun invoke(geofences: List<LunaGeofence>): List<String> = geofences.map { it.id }.sorted()
}
