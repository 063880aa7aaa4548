/*
 * Search criteria for application configurations, where email is optional and defaults to null.
 */
package uk.co.lanbeza.lunasdk

import kotlinx.serialization.Serializable

@Serializable
data class ApplicationConfigurationSearchRequest(
    val email: String? = null,
)
