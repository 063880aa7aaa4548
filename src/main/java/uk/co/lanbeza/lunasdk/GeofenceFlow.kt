/*
 * Unwraps each Var of geofences with distance into its plain geofence list for the downstream
 * collector. A Var holding null is skipped, while an empty list still passes through.
 */
package uk.co.lanbeza.lunasdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class GeofenceFlow(private val source: Flow<Var<List<GeofenceWithDistance>>>) : Flow<List<LunaGeofence>> {
    override suspend fun collect(collector: FlowCollector<List<LunaGeofence>>) {
        source.collect(object: FlowCollector<Var<List<GeofenceWithDistance>>> {
            override suspend fun emit(value: Var<List<GeofenceWithDistance>>) {
                value.value?.map { it.geofence }?.let {
                    collector.emit(it)
                }
            }
        })
    }
}
