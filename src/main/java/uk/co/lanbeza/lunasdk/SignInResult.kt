/*
 * Serializable holder for one access token; the snake_case property name is used as its JSON key.
 */
package uk.co.lanbeza.lunasdk

import kotlinx.serialization.Serializable

@Serializable
data class SignInResult(val access_token: String) {}
