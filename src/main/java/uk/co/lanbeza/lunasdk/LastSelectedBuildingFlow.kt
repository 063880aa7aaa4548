/*
 * Emits once: the first list entity whose id equals lastSelectedBuildingId, or null when none
 * matches.
 */
package uk.co.lanbeza.lunasdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

internal fun lastSelectedBuildingFlow(list: List<Entity>, lastSelectedBuildingId: String?): Flow<Entity?> =
    flowOf(
        list
            .firstOrNull {
              it.id == lastSelectedBuildingId
            },
    )
