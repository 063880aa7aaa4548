/*
 * Forwards each upstream Var to the wrapped collector after mapping its value with
 * GeofencesMapper.
 */
package uk.co.lanbeza.lunasdk

import kotlinx.coroutines.flow.FlowCollector

internal class SpecialMapCollector<T>(
        private val collector: FlowCollector<Var<out List<LunaGeofence>>>,
) : FlowCollector<Var<T>> {
  override suspend fun emit(value: Var<T>) {
    collector.emit(value.mapValue(GeofencesMapper))
  }
}
