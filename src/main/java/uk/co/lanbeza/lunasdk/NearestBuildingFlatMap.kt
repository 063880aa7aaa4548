/*
 * With a location, emits what entityClosestTo picks from the current list for it; otherwise emits
 * the whole list. The Any collector accepts both shapes.
 */
package uk.co.lanbeza.lunasdk

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

internal class NearestBuildingFlatMap(private val current: List<Entity>) {
    suspend operator fun invoke(collector: FlowCollector<Any>, location: Location?) {
        collector.emitAll(
            if (location != null) {
                flowOf(current.entityClosestTo(location))
            } else {
                flowOf(current)
            }
        )
    }
}
