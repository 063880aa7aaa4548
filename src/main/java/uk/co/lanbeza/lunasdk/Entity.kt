/*
 * Holds a serializable entity with required id, display name and type; every other field defaults
 * to null, so input may omit it.
 */
package uk.co.lanbeza.lunasdk

import kotlinx.serialization.Serializable

@Serializable
data class Entity(
        val id: String,
        val displayName: String,
        val type: String,
        val timezone: String? = null,
        val location: EntityLocation? = null,
        val entityTypeConfigName: String? = null,
        val entityTypeDisplayName: String? = null,

        val ips: EntityIPS? = null,
        val photo: EntityPhoto? = null,
        val extension:EntityExtension? = null
)

/**
 * As a plain alias, EntityId accepts any String with no extra type checking.
 */
typealias EntityId = String
