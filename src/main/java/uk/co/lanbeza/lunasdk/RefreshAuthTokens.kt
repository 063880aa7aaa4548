/*
 * Serializable wrapper for a single external-system auth token string, nested as
 * RefreshAuthRequest's tokens field.
 */
package uk.co.lanbeza.lunasdk

import kotlinx.serialization.Serializable

@Serializable
data class RefreshAuthTokens(
    val externalSystemAuthToken: String
)
