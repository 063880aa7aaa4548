/*
 * Collecting this flow collects upstream through GeocontextFilterCollector, so locations without a
 * map key never reach the caller.
 */
package uk.co.lanbeza.lunasdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GeocontextFilterFlow(
    private val upstream: Flow<Location>,
) : Flow<Location> {
    override suspend fun collect(collector: FlowCollector<Location>) {
        upstream.collect(GeocontextFilterCollector(collector))
    }
}
