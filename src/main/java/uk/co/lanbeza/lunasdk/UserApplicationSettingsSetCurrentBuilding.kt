/*
 * Serializable record pairing a nullable current building Id with a non-null Instant timestamp.
 */
package uk.co.lanbeza.lunasdk

import kotlinx.datetime.Instant
import kotlinx.serialization.Serializable

@Serializable
data class UserApplicationSettingsSetCurrentBuilding(
    val currentBuilding: Id?,
    val currentBuildingTimestamp: Instant
)
