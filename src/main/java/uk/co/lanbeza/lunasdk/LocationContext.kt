/*
 * Serializable context label whose id, name and type all default to null.
 */
package uk.co.lanbeza.lunasdk

import kotlinx.serialization.Serializable

@Serializable
data class LocationContext(
    val id: String? = null,
    val displayName: String? = null,
    val type: String? = null
)
