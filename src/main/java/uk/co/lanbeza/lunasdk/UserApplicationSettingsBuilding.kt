/*
 * Serializable pairing of a building id with its timestamp.
 */
package uk.co.lanbeza.lunasdk

import kotlinx.serialization.Serializable
import kotlinx.datetime.Instant as Timestamp

@Serializable
public data class UserApplicationSettingsBuilding(
    val id: String,
    val timestamp: Timestamp,
)
