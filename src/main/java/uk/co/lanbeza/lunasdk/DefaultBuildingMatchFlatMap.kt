/*
 * Picks one default building per location update, trying in turn the last active buildings nearest
 * the location, any nearest building, the first last-active ID still listed, then the first
 * building; the result is null only when buildings is empty.
 */
package uk.co.lanbeza.lunasdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class DefaultBuildingMatchFlatMap(
    private val buildings: List<Entity>,
    private val lastActiveBuildingIds: List<EntityId>,
    private val lastActiveBuildings: List<UserApplicationSettingsBuilding>,
) {
    suspend fun invokeSuspend(location: Location?): Flow<Entity?> = if (location != null) {
        buildings.filter {
            lastActiveBuildingIds.contains(it.id)
        }.entityClosestTo(location).let {
            if (it.isNotEmpty()) {
                flowOf(it.first())
            } else {
                buildings.entityClosestTo(location).let { closestBuilding ->
                    if (closestBuilding.isNotEmpty()) {
                        flowOf(closestBuilding.first())
                    } else {
                        // Fallback: choose the last active building (by timestamp priority)
                        lastActiveBuildingIds.mapNotNull { id -> buildings.firstOrNull { it.id == id } }.let { fallback ->
                            if (fallback.isNotEmpty()) {
                                flowOf(fallback.first())
                            } else {
                                flowOf(buildings.firstOrNull())
                            }
                        }
                    }
                }
            }
        }
    } else {
        // Without a location only the newest last-active building is tried: for last active [B, A]
        // with B absent from buildings, this yields the first building, not A.
        lastActiveBuildings.firstOrNull()?.let { selected ->
            buildings.firstOrNull { it.id == selected.id }?.let {
                flowOf(it)
            } ?: flowOf(buildings.firstOrNull())
        } ?: flowOf(buildings.firstOrNull())
    }
}
