package uk.co.lanbeza.lunasdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOf

/**
 * Get a flow of the user's location context.
 *
 * While location sharing is off, a single empty [Var] is emitted.
 *
 * @return Flow<Var<LocationContext>>
 */
fun ApiService.locationContextFlow(sharing: LocationSharing): Flow<Var<LocationContext>> =
    if (sharing == LocationSharing.ON) {
      // Only fresh geocontexts lead to a server update; stale ones stop at the filter.
      LunaSDK.geocontext
          .filter { geocontext ->
            !isGeocontextStale(
                geocontext,
            )
          }.flatMapLatestValue { geocontext -> updateLocationContext(this, geocontext) }
          .flatten()
    } else {
      flowOf(Var<LocationContext>())
    }
