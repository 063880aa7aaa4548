/*
 * Sealed general SDK result: either a singleton Success without payload or an Error wrapping a
 * SollaviaError.
 */
package com.sollavia.sdk.domain.response

import androidx.annotation.Keep
import com.sollavia.sdk.domain.response.error.SollaviaError

@Keep
sealed class SollaviaResponse {

    @Keep
    object Success : SollaviaResponse()

    @Keep
    data class Error(val sollaviaError: SollaviaError) : SollaviaResponse()
}
