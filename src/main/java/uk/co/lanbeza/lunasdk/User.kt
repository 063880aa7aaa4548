/*
 * A serializable user record that holds only an email string.
 */
package uk.co.lanbeza.lunasdk

import kotlinx.serialization.Serializable

@Serializable
data class User(
    val email: String,
)
