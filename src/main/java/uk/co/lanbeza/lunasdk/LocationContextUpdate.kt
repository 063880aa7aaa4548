/*
 * Calls updateMyLocation with the device id and the geocontext's building, floor and coordinates,
 * then wraps the returned Var in a one-value flow; the request runs on invocation, not on
 * collection.
 */
package uk.co.lanbeza.lunasdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

internal suspend fun updateLocationContext(
    service: ApiService,
    geocontext: Geocontext,
) : Flow<Var<LocationContext>> =
    flowOf(
        service.updateMyLocation(
            LocationUpdateRequest(
                deviceId = service.config.deviceId,
                location =
                    EntityLocation(
                        buildingId = geocontext.buildingId,
                        ipsFloorId = geocontext.ipsFloorId,
                        latitude = geocontext.latitude,
                        longitude = geocontext.longitude,
                    ),
            ),
        ),
    )
