/*
 * Groups a token and an email into one immutable value.
 */
package uk.co.lanbeza.lunasdk

data class AuthConfig(val token: String, val email: String)
