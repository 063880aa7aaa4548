package uk.co.lanbeza.lunasdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest

class CurrentBuildingsFlatMap(
    private val buildings: List<Entity>,
) {
    /**
     * Given IDs, only buildings with those IDs are considered; an empty list falls back to the
     * closest building among all.
     */
    suspend fun invokeSuspend(buildingIds: List<EntityId>): Flow<List<Entity>> = if (buildingIds.isNotEmpty()) {
        LunaSDK.locationManager.locationWithSignificantChanges.flatMapLatest(CurrentBuildingsFilteredLambda(buildings.filter {
            buildingIds.contains(it.id)
        })::invokeSuspend)
    } else {
        LunaSDK.locationManager.locationWithSignificantChanges.flatMapLatest(CurrentBuildingsClosestLambda(buildings)::invokeSuspend)
    }
}
