/*
 * Serializable payload grouping a device id, two nullable ids, an external system config name and
 * nested tokens.
 */
package uk.co.lanbeza.lunasdk

import kotlinx.serialization.Serializable

@Serializable
data class RefreshAuthRequest(
    val deviceId: String,
    val applicationConfigurationId: String?,
    val notificationDeviceToken: String?,
    val externalSystemConfigName: String,
    val tokens: RefreshAuthTokens
)
