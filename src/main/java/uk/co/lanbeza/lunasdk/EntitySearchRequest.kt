/*
 * Serializable search criteria (entity type config name and building ID), each optional and
 * defaulting to null.
 */
package uk.co.lanbeza.lunasdk

import kotlinx.serialization.Serializable

@Serializable
data class EntitySearchRequest(
    val entityTypeConfigName: String? = null,
    val buildingId: String? = null,
)
