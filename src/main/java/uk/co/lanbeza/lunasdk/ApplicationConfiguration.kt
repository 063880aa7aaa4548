/*
 * Describes one application's configuration and rebuilds it from JSON text.
 */
package uk.co.lanbeza.lunasdk

import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString

@Serializable
data class ApplicationConfiguration(
    val id: String,
    val displayName: String,
    val email: String,
    val application: String,
    val url: String,
    val authenticationKind: String,
    val externalSystemConfigName: String,
    val useAppSelector: Boolean = false,
) {
    companion object {
        fun fromJsonString (json : String) : ApplicationConfiguration{
            // Decoding uses the shared JsonUtil.json settings, and only useAppSelector may be
            // missing from the input, in which case it falls back to false.
            return JsonUtil.json.decodeFromString(json);
        }
    }
}
