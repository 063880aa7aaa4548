/*
 * Holds three required strings; none has a default, so decoding needs all three.
 */
package uk.co.lanbeza.lunasdk

import kotlinx.serialization.Serializable

@Serializable
data class EntityIPS(
    val apiToken: String,
    val provider: String,
    val buildingToken: String
)
