/*
 * Serializable location report for one device, timestamped at construction unless a timestamp is
 * passed.
 */
package uk.co.lanbeza.lunasdk

import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.serialization.Serializable

@Serializable
data class LocationUpdateRequest(
    val deviceId: String,
    val timestamp: Instant = Clock.System.now(),
    val location: EntityLocation,
)
