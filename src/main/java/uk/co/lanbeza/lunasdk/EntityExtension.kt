/*
 * Holds optional contact and property details; each field defaults to null, so serialized input
 * may leave out any of them.
 */
package uk.co.lanbeza.lunasdk

import kotlinx.serialization.Serializable

@Serializable
data class EntityExtension(
    val email: String? = null,
    val address: String? = null,
    val telephone: String? = null,
    val contactName: String? = null,
    val uniquePropertyReferenceNumber: Int? = null
)
