/*
 * For one building list, redoes the default-building choice on each significant location change;
 * flatMapLatest cancels the choice for an older location once a newer arrives.
 */
package uk.co.lanbeza.lunasdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest

internal class DefaultBuildingMatchLambda(
    private val lastActiveBuildingIds: List<EntityId>,
    private val lastActiveBuildings: List<UserApplicationSettingsBuilding>,
) {
    suspend fun invokeSuspend(buildings: List<Entity>): Flow<Entity?> = LunaSDK.locationManager.locationWithSignificantChanges.flatMapLatest(DefaultBuildingMatchFlatMap(
        buildings,
        lastActiveBuildingIds,
        lastActiveBuildings
    )::invokeSuspend)
}
