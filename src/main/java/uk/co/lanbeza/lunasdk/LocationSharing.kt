/*
 * Three location sharing modes, serialized as "on", "off" and "local".
 */
package uk.co.lanbeza.lunasdk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class LocationSharing {
    @SerialName("on") ON,
    @SerialName("off") OFF,
    @SerialName("local") LOCAL,
}
