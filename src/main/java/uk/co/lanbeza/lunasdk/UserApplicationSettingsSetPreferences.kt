/*
 * Serializable data holding preference entries as raw JSON values, empty by default.
 */
package uk.co.lanbeza.lunasdk

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class UserApplicationSettingsSetPreferences(
    val preferences: Map<String, JsonElement> = mapOf()
)
