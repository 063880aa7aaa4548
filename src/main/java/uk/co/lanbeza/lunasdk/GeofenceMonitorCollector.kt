/*
 * Logs the display names of each geofence batch, then passes the batch to the location manager as
 * a set, which drops duplicates.
 */
package uk.co.lanbeza.lunasdk

import kotlinx.coroutines.flow.FlowCollector

internal class GeofenceMonitorCollector(private val locationManager: LocationManager) : FlowCollector<List<LunaGeofence>> {
    override suspend fun emit(value: List<LunaGeofence>) {
        println("Geofences to monitor: ${value.map { it.displayName }}")
        locationManager.monitor(value.toSet())
    }
}
