/*
 * Runs the start steps in order as a coroutine. It stores the locked project id, hands the start
 * to TelmerexManager and waits for its answer. On success it then updates the start and offline
 * flags in PreferenceService, logs the start, and merges the anticlone result into the response.
 */
package com.sollavia.sdk.feature.start.interactor

import android.content.Context
import com.sollavia.sdk.core.cache.PreferenceService
import com.sollavia.sdk.core.repository.LogsRepository
import com.sollavia.sdk.domain.AnticloneStatus
import com.sollavia.sdk.domain.ComponentType
import com.sollavia.sdk.domain.logs.LogType
import com.sollavia.sdk.domain.response.Security
import com.sollavia.sdk.domain.response.StartResponse
import com.sollavia.sdk.domain.Configuration
import com.sollavia.sdk.feature.TelmerexManager
import com.sollavia.sdk.feature.anticlone.Anticlone
import com.sollavia.sdk.infrastructure.network.NetworkService
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Starts the Telmerex SDK and records the start and the locked project. Online, the offline time is reset,
 * and keys blocked while offline are flagged for reactivation; the anticlone state goes with a success.
 */
internal class StartInteractorImpl(
    private val context: Context,
    private val networkService: NetworkService,
    private val preferenceService: PreferenceService,
    private val telmerexManager: TelmerexManager,
    private val logsRepository: LogsRepository,
    private val anticlone: Anticlone
) : StartInteractor {

    override suspend fun start(configuration: Configuration): StartResponse {
        // This is saved before the start runs, so the locked project id is recorded even when the
        // start fails.
        preferenceService.setLockedProjectId(configuration.lockedProjectId)
        // Bridges TelmerexManager's continuation-style start into this suspend call. It yields
        // whatever StartResponse the manager produces, either at once or after resuming.
        val response = suspendCoroutineUninterceptedOrReturn { telmerexManager.start(configuration, it) } as StartResponse
        if (response !is StartResponse.Success) {
            return response
        }
        preferenceService.setStarted(true)
        if (networkService.isConnected()) {
            // This has to be read before setOfflineBlocked(false) below; otherwise a past offline
            // block would be cleared without flagging keys for reactivation.
            if (preferenceService.isOfflineBlocked()) {
                preferenceService.setKeyReactivationPending(true)
            }
            preferenceService.setOfflineSince(0L)
            preferenceService.setOfflineBlocked(false)
        }
        logsRepository.log(ComponentType.SDK, LogType.INFO, "start", mapOf("status" to "sdkStarted"), null, null)
        // OFFLINE_WARNING and OFFLINE_BLOCK replace the response with a success that carries that
        // Security value. Any other status returns the manager's success unchanged.
        return when (anticlone.checkStatus()) {
            AnticloneStatus.OFFLINE_WARNING -> StartResponse.Success(Security.OFFLINE_WARNING)
            AnticloneStatus.OFFLINE_BLOCK -> StartResponse.Success(Security.OFFLINE_BLOCK)
            else -> response
        }
    }
}
