/*
 * Serializable record of one photo: its ID, display name, version, height and width.
 */
package uk.co.lanbeza.lunasdk

import kotlinx.serialization.Serializable

@Serializable
data class EntityPhoto(
    val id: String,
    val displayName: String,
    val version: Int,
    val height: Int,
    val width: Int,
)
