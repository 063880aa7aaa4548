package uk.co.lanbeza.lunasdk

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

/**
 * Without location authorization this emits a single empty list, which stops IPS downstream.
 */
internal val AuthorizedBuildingsFlatMap: suspend FlowCollector<List<EntityIPS>>.(LocationAuthorizationStatus) -> Unit =
    { status ->
        emitAll(
            if (status == LocationAuthorizationStatus.Authorized) {
                combine(
                    LunaSDK.currentBuildings,
                    LunaSDK.defaultBuilding,
                    LunaSDK.lastSelectedBuilding
                ) { currentBuildings, defaultBuilding, lastSelectedBuilding ->
                    val nearbyBuildingsIPS = currentBuildings.mapValue { list ->
                        list.mapNotNull { it.ips }
                    }.value ?: emptyList()
                    // The list may contain duplicate entries, with the nearbybuildings overriding the default building and the last selected one as they have already been downloaded
                    return@combine nearbyBuildingsIPS + listOfNotNull(
                        defaultBuilding.value?.ips,
                        lastSelectedBuilding.value?.ips
                    ).sortedBy { it.buildingToken }.distinct()
                }
            } else flowOf(emptyList())
        )
    }
