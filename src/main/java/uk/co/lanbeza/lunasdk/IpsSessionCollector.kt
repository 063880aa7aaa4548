/*
 * Starts IPS for the first entry's API token with the distinct building tokens that share that
 * token, or stops IPS when the list is empty.
 */
package uk.co.lanbeza.lunasdk

import kotlinx.coroutines.flow.FlowCollector

internal object IpsSessionCollector : FlowCollector<List<EntityIPS>> {
    override suspend fun emit(value: List<EntityIPS>) {
        if (value.isNotEmpty()) {
            val apiToken = value.first().apiToken // APi tokens should be the same throughout
            LunaSDK.delegate.onLunaSDKStartIPSFor(apiToken, value.filter { it.apiToken == apiToken }.map { it.buildingToken }.distinct())
        } else {
            LunaSDK.delegate.onLunaSDKStopIPS()
        }
    }
}
