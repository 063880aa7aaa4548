/*
 * Encodes values to JSON text through one shared Json instance, printing the error and returning
 * null when encoding throws.
 */
package uk.co.lanbeza.lunasdk

import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

object JsonUtil {
    /**
     * encodeDefaults writes properties even when they still hold their default values.
     */
    val json = Json { encodeDefaults = true }

    inline fun <reified T> toJsonString(obj: T): String? {
        return try {
            json.encodeToString(obj)
        } catch (err: Throwable) {
            print("Error encoding to String: $err")
            null
        }
    }

    fun toJsonString(element: JsonElement): String? {
        return try {
            json.encodeToString(element)
        } catch (err: Throwable) {
            print("Error encoding to String: $err")
            null
        }
    }
}
