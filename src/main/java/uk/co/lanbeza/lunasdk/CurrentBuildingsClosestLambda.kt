/*
 * Turns a possibly absent location into a one-shot flow of nearby buildings; a null location
 * yields one empty list.
 */
package uk.co.lanbeza.lunasdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class CurrentBuildingsClosestLambda(
    private val buildings: List<Entity>,
) {
    suspend fun invokeSuspend(it: Location?): Flow<List<Entity>> = if (it != null) {
        flowOf(buildings.entityClosestTo(it, defaultGeofenceRadiusInMeters))
    } else {
        flowOf(emptyList())
    }
}
