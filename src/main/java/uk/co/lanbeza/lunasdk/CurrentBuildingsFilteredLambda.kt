package uk.co.lanbeza.lunasdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class CurrentBuildingsFilteredLambda(
    private val buildings: List<Entity>,
) {
    /**
     * The buildings of the current regions, nearest first; without a location the list as given.
     */
    suspend fun invokeSuspend(it: Location?): Flow<List<Entity>> =
        flowOf(if (it != null) buildings.entityClosestTo(it) else buildings)
}
