package uk.co.lanbeza.lunasdk

import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

@Serializable
data class LunaSDKConfig (val serverUrl: String,
    val sslPins: List<String> = listOf(),
    val deviceId: String,
    val applicationConfigurationId: String? = null,
    val applicationConfigurationDisplayName: String? = null,
    val notificationDeviceToken: String? = null,
    val externalSystemConfigName: String,
    val multitenant: Boolean = false
)  {

    companion object {
        /**
         * Fails with an exception on malformed JSON or missing required fields.
         */
        fun fromJsonString(json: String) : LunaSDKConfig {

            return JsonUtil.json.decodeFromString(json)
        }
    }

    /**
     * Encoding failures are printed and turned into null rather than thrown.
     */
    fun toJsonString() : String? {
        return try {
            JsonUtil.json.encodeToString(this)
        }
        catch(e:Throwable) {
            print("Error encoding to String: $e")
            return null
        }
    }

    /**
     * A null configuration returns this instance unchanged; otherwise server and configuration
     * fields are replaced, multitenant is forced to false, and pins, device id and notification
     * token are kept.
     */
    fun with(configuration: ApplicationConfiguration?): LunaSDKConfig {
        return if(configuration != null) {
            copy(
                serverUrl = configuration.url,
                applicationConfigurationId = configuration.id,
                applicationConfigurationDisplayName = configuration.displayName,
                externalSystemConfigName = configuration.externalSystemConfigName,
                multitenant = false
            )
        }
        else {
            this
        }
    }
}
