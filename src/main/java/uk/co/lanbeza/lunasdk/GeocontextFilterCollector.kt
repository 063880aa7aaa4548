/*
 * Forwards only locations that carry an IPS map key to the downstream collector; others are
 * dropped silently.
 */
package uk.co.lanbeza.lunasdk

import kotlinx.coroutines.flow.FlowCollector

class GeocontextFilterCollector(
    private val downstream: FlowCollector<Location>,
) : FlowCollector<Location> {
    override suspend fun emit(value: Location) {
        if (value.ipsMapKey != null) {
            downstream.emit(value)
        }
    }
}
