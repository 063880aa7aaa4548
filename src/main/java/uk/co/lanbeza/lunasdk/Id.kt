/*
 * Wraps a nullable id string; a null receiver converts to no Id.
 */
package uk.co.lanbeza.lunasdk

import kotlinx.serialization.Serializable

@Serializable
data class Id(
    val id: String?
)

fun String?.toIdOrNull(): Id? = this?.let { Id(it) }
