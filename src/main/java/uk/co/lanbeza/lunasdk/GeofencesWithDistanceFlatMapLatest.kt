/*
 * Emits one value: the first geofence geofenceClosestTo gives for the location, or null if the
 * location is null or none match.
 */
package uk.co.lanbeza.lunasdk

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

internal suspend fun FlowCollector<LunaGeofence?>.geofenceForLocation(geofences: List<LunaGeofence>, location: Location?) {
  emitAll(
      if (location != null) {
        flowOf(geofences.geofenceClosestTo(location).firstOrNull()?.geofence)
      } else {
        flowOf(null)
      },
  )
}
