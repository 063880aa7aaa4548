/*
 * Turns one location into a one-shot flow holding a Geocontext for the first building whose IPS
 * building token equals the location's map key, or null when none matches.
 */
package uk.co.lanbeza.lunasdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.datetime.Clock

class GeocontextFlatMap(
    private val buildings: List<Entity>,
) {
    suspend fun invokeSuspend(it: Location): Flow<Geocontext?> {
        val ipsMapKey = it.ipsMapKey

        val building = buildings.firstOrNull {
            it.ips?.buildingToken == ipsMapKey
        }

        return if (building != null) {
            // The timestamp is taken when this flow is built, not from the location.
            flowOf(
                Geocontext(
                    latitude = it.latitude,
                    longitude = it.longitude,
                    buildingId = building.id,
                    buildingDisplayName = building.displayName,
                    ipsFloorId = it.ipsFloorId,
                    timestamp = Clock.System.now()
                )
            )
        } else {
            flowOf(null)
        }
    }
}
