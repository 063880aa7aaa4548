package com.sollavia.sdk.domain.response

import androidx.annotation.Keep
import com.sollavia.sdk.domain.response.error.AccessError

/**
 * What a message from a reader turned out to be.
 */
@Keep
sealed class HandleMessageType {
    @Keep
    object AccessSuccess : HandleMessageType()

    @Keep
    object PeripheralAskApp : HandleMessageType()

    @Keep
    class Error(@JvmField val error: AccessError) : HandleMessageType()
}
