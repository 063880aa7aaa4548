/*
 * Reports each current building, null included, to the delegate, then stores the building's id
 * only when a building exists.
 */
package uk.co.lanbeza.lunasdk

import kotlinx.coroutines.flow.FlowCollector

internal object CurrentBuildingCollector : FlowCollector<Var<Entity>> {
    override suspend fun emit(value: Var<Entity>) {
        val building = value.value
        LunaSDK.delegate.onLunaSDKCurrentBuildingChanged(building)
        building?.let { LunaSDK.settingsManager.setCurrentBuildingId(it.id) }
    }
}
