package uk.co.lanbeza.lunasdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A flow that maps each [Var] of the source flow to a [Var] holding a list of geofences.
 *
 * @param T the type of the input value.
 * @property source the source flow to map.
 *
 * @constructor Create a new [SpecialMapFlow] [Flow].
 */
internal class SpecialMapFlow<T>(
        private val source: Flow<Var<T>>,
) : Flow<Var<out List<LunaGeofence>>> {
  /**
   * Each collect starts a new collection of the source and passes its values to the given
   * collector through SpecialMapCollector.
   */
  override suspend fun collect(collector: FlowCollector<Var<out List<LunaGeofence>>>) {
    source.collect(
        SpecialMapCollector<T>(collector),
    )
  }
}
