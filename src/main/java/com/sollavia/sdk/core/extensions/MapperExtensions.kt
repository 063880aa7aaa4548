package com.sollavia.sdk.core.extensions

import com.google.gson.Gson
import com.sollavia.sdk.domain.assets.MultiVirtualKey
import com.sollavia.sdk.domain.assets.ProjectMarker
import com.sollavia.sdk.domain.assets.SubVirtualKey
import com.sollavia.sdk.domain.assets.base.KeyType
import com.sollavia.sdk.domain.assets.base.MainKey
import com.sollavia.sdk.domain.assets.metadata.Company
import com.sollavia.sdk.domain.assets.metadata.MetaData
import java.util.Date
import sdkfiles.SdkFile

/**
 * Reads a key file's metadata, a JSON object of strings; text that is not such an object gives an empty map.
 */
fun toDomainModel(json: String?): Map<String, String> =
    try {
        Gson().fromJson<Map<String, String>>(json, `MapperExtensionsKt$toDomainModel$jsonType$1`().type) ?: emptyMap()
    } catch (e: Exception) {
        emptyMap()
    }

private fun Map<String, String>.toMetaData() =
    MetaData(this["displayName"], this["company"]?.let { Company(it) }, this["issueDate"]?.toLongOrNull()?.let { Date(it) })

/**
 * Maps a key file to its key. The metadata's "type" names the key type (a feedback file when missing, none when
 * unknown, so that the callers' filter by type leaves it out); a multi virtual key gets a sub key for each of its sub files.
 */
fun SdkFile.toMainKey(): MainKey {
    val meta = toDomainModel(metadata)
    val keyId = g().toHex()
    val description = meta["description"] ?: ""
    return when (val type = meta["type"].let { name -> if (name == null) KeyType.FEEDBACK_FILE else KeyType.values().find { it.name == name } }) {
        KeyType.PROJECT_MARKER -> ProjectMarker(keyId, i(), description, this)
        KeyType.MULTI_VIRTUAL_KEY -> MultiVirtualKey(keyId, i(), description, this, meta.toMetaData(),
            subFiles.map { sub ->
                val subMeta = toDomainModel(sub.metadata)
                SubVirtualKey(sub.g().toHex(), sub.i(), subMeta["description"] ?: "", keyId, sub, subMeta.toMetaData())
            })
        else -> MainKey(keyId, i(), description, type, this)
    }
}

fun ByteArray.toHex(): String = joinToString("") { "%02X".format(it) }

fun toDataString(bytes: ByteArray): String = bytes.toHex()

fun bytesToString(bytes: ByteArray): String = bytes.joinToString(", ", "[", "]") { (it.toInt() and 0xFF).toString() }

fun byteArrayOfInts(vararg ints: Int): ByteArray = ByteArray(ints.size) { ints[it].toByte() }
