/*
 * Orders the user's base, current and last-selected buildings newest first, then passes their IDs
 * and entries to DefaultBuildingMatchLambda through flatMapLatestValue.
 */
package uk.co.lanbeza.lunasdk

import kotlinx.coroutines.flow.Flow

internal class DefaultBuildingLambda {
    suspend fun invokeSuspend(it: UserApplicationSettings): Flow<Var<Entity?>> {
        // listOfNotNull drops absent entries, so this holds zero to three buildings, and any
        // without a timestamp sort last.
        val lastActiveBuildings = listOfNotNull(
            it.baseBuildingWithTimestamp,
            it.currentBuildingWithTimestamp,
            it.lastSelectedBuildingWithTimestamp
        ).sortedWith(TimestampDescendingComparator())

        val lastActiveBuildingIds = lastActiveBuildings.map { it.id }
        print("Last active building IDs: $lastActiveBuildingIds")
        return LunaSDK.buildings.flatMapLatestValue(DefaultBuildingMatchLambda(lastActiveBuildingIds, lastActiveBuildings)::invokeSuspend)
    }
}
