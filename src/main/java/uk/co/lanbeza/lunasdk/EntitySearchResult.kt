/*
 * Serializable search response; if a field is missing when decoding, the total defaults to zero
 * and the item list to empty.
 */
package uk.co.lanbeza.lunasdk

import kotlinx.serialization.Serializable

@Serializable
data class EntitySearchResult(
    val totalResults: Int = 0,
    val items: List<Entity> = emptyList()
)
