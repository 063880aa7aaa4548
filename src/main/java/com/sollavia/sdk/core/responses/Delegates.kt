/*
 * Declares the single-method callbacks through which the SDK hands back each request's result.
 * Each interface receives one response type. RegisterResponse serves init, confirm and logout, and
 * SollaviaResponse serves both key activation and key deactivation.
 */
package com.sollavia.sdk.core.responses

import com.sollavia.sdk.domain.response.AccessResponse
import com.sollavia.sdk.domain.response.AddKeyResponse
import com.sollavia.sdk.domain.response.BackendSynchronizationResponse
import com.sollavia.sdk.domain.response.RegisterResponse
import com.sollavia.sdk.domain.response.SollaviaResponse
import com.sollavia.sdk.domain.response.StartResponse
import com.sollavia.sdk.domain.response.SynchronizationResponse
import com.telmerex.mobile.sdk.api.exception.TelmerexMobileSdkException

// The completion callbacks of the SDK's requests.

interface AccessDelegate {
    fun accessComplete(response: AccessResponse)
}

interface ActivateKeysDelegate {
    fun activateKeysComplete(response: SollaviaResponse)
}

interface DeactivateKeysDelegate {
    fun deActivateKeysComplete(response: SollaviaResponse)
}

interface AddKeyDelegate {
    fun addKeyComplete(response: AddKeyResponse)
}

interface BackendSynchronizeDelegate {
    @Throws(TelmerexMobileSdkException::class)
    fun synchronizeComplete(response: BackendSynchronizationResponse)
}

interface InitRegisterDelegate {
    fun initRegisterComplete(response: RegisterResponse)
}

interface ConfirmRegisterDelegate {
    fun confirmRegisterComplete(response: RegisterResponse)
}

interface LogoutDelegate {
    fun logoutDidComplete(response: RegisterResponse)
}

interface StartDelegate {
    fun startComplete(response: StartResponse)
}

/**
 * Its method has the same name as BackendSynchronizeDelegate's but takes a
 * SynchronizationResponse, so a class implementing both interfaces gets two overloads.
 */
interface SynchronizeDelegate {
    fun synchronizeComplete(response: SynchronizationResponse)
}

interface TelmerexResponseDelegate {
    fun onAccessResponse(response: AccessResponse)
}
