/*
 * Makes the current buildings follow significant location changes: given building IDs,
 * NearestBuildingFlatMap searches only those buildings; with none, CurrentBuildingsClosestLambda
 * searches all.
 */
package uk.co.lanbeza.lunasdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.transformLatest

class CurrentBuildingsFlatMap(
    private val buildings: List<Entity>,
) {
    suspend fun invokeSuspend(buildingIds: List<EntityId>): Flow<List<Entity>> = if (buildingIds.isNotEmpty()) {
        // transformLatest drops unfinished work for an older location, and its result is typed
        // Any, hence the unchecked cast.
        @Suppress("UNCHECKED_CAST")
        LunaSDK.locationManager.locationWithSignificantChanges.transformLatest<Location?, Any>(NearestBuildingFlatMap(buildings.filter {
            buildingIds.contains(it.id)
        })::invoke) as Flow<List<Entity>>
    } else {
        LunaSDK.locationManager.locationWithSignificantChanges.flatMapLatest(CurrentBuildingsClosestLambda(buildings)::invokeSuspend)
    }
}
