/*
 * Generic serializable wrapper around a list; encoding or decoding it needs a serializer for
 * element type T.
 */
package uk.co.lanbeza.lunasdk

import kotlinx.serialization.Serializable

@Serializable
data class SearchResult<T>(
    val items: List<T>
)
