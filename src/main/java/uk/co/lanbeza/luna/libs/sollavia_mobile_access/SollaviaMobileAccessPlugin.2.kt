package uk.co.lanbeza.luna.libs.sollavia_mobile_access

import com.sollavia.sdk.domain.assets.base.VirtualKey
import io.flutter.plugin.common.MethodCall

/**
 * Throws if the call's arguments are null or anything other than a ByteArray.
 */
fun MethodCall.getBytes(): ByteArray {
  return arguments as ByteArray
}

/**
 * companyName and issueDate are null when the key has no metadata.
 */
fun VirtualKey.serialize(): Map<String, Any?> {
  return mapOf(
    "id" to id,
    "displayName" to name,
    "description" to description,
    "companyName" to metaData?.company?.name,
    "issueDate" to metaData?.issueDate?.time
  )
}
