/*
 * Holds the SDK's connection settings and persists them as one JSON string in a SharedPreferences
 * file. save encodes via toJsonString, get decodes via fromJsonString, and delete removes the
 * entry. All three go through ContextProvider.INSTANCE.context and do nothing, or return null,
 * while that context is null.
 */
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
        fun fromJsonString(json: String) : LunaSDKConfig {

            // Decoding throws on malformed JSON or on a missing required field such as deviceId,
            // and callers, including get, receive that exception.
            return JsonUtil.json.decodeFromString(json)
        }
    }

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
     * Overlays the given configuration's URL, id, display name and system name, forces multitenant
     * off, and keeps sslPins, deviceId and the notification token; null returns this instance
     * unchanged.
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

private const val applicationConfigurationIdKey = "ApplicationConfigurationId"
private const val lunaSDKConfigKey = "lunaSDKConfig"
private const val lunaSDKSharedPreferencesName = "LUNA_SDK"

fun LunaSDKConfig.Companion.delete() {
    // Mode 0 is Context.MODE_PRIVATE; commit blocks until the change is written.
    ContextProvider.INSTANCE.context?.getSharedPreferences(lunaSDKSharedPreferencesName, 0)?.edit()?.remove(lunaSDKConfigKey)?.commit()
}

fun LunaSDKConfig.Companion.get(): LunaSDKConfig? {
    val json = ContextProvider.INSTANCE.context?.getSharedPreferences(lunaSDKSharedPreferencesName, 0)?.getString(lunaSDKConfigKey, null)
    return json?.let { fromJsonString(it) }
}

fun LunaSDKConfig.save() {
    // If encoding fails, toJsonString yields null, and Android treats putString with a null value
    // as removing the key.
    ContextProvider.INSTANCE.context?.getSharedPreferences(lunaSDKSharedPreferencesName, 0)?.edit()?.putString(lunaSDKConfigKey, toJsonString())?.commit()
}
