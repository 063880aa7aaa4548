/*
 * Authentication outcome whose defaults make an empty JSON object decode to false with no user.
 */
package uk.co.lanbeza.lunasdk

import kotlinx.serialization.Serializable

@Serializable
data class AuthResult(
    val result: Boolean = false,
    val user: User? = null,
)
