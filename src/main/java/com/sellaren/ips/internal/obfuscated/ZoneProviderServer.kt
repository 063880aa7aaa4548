/*
 * Polls the zone API for one map id in a coroutine loop and reports each result to the registered
 * listeners. startFetching records the map id, checks connectivity, cancels any earlier job and
 * launches fetchZonesContinuously on the holder's scope; stop clears the flag and the map id and
 * cancels the job. Each pass fetches on the background dispatcher, or yields a missing-connection
 * error when offline, notifies listeners, then waits a delay that nextRetryIndex picks from
 * fetchRetryDelayList.
 */
package com.sellaren.ips.internal.obfuscated

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Responsible for fetching zone information via network
 */
internal class ZoneProviderServer(
    private val apiService: GeometryHandler,
    private var coroutineHolder: CoroutineHolder,
    private val contextHolder: NetworkStatusHelper,
    initialTimeoutMs: Long = 30 * 60 * 1000
) : ListenerRegistry<ZoneResultListener>(),
    ZoneProvider {

    /**
     * Index 0 is the wait after a success; indices 1 to 4 back off after consecutive failures, so
     * with defaults the waits are 30 minutes, then 5, 10, 20 and 30 seconds.
     */
    private val fetchRetryDelayList = listOf(
        initialTimeoutMs,
        5_000L,
        10_000L,
        20_000L,
        30_000L
    )

    private val index_MAX = fetchRetryDelayList.size - 1

    private var fetchJob: Job? = null
    private var mapId: String? = null

    private var isFetching = false

    override fun stop() {
        isFetching = false
        mapId = null
        fetchJob?.cancel()
    }

    override fun isFetching(): Boolean = isFetching

    override fun startFetching(mapId: String) {

        // Do not fetch twice for the same map id
        if (mapId == this.mapId) return
        this.mapId = mapId

        isFetching = true

        if (!contextHolder.isConnected()) {
            fetchJob?.cancel()
            // Cleared so a later call with the same map id is not dropped by the duplicate check
            // above.
            this.mapId = null
            notifyListeners { it.onFailure(FailureType.MISSING_INTERNET_CONNECTION) }
            return
        }

        // Stops the loop for any earlier map id before the new one is launched.
        fetchJob?.cancel()

        fetchJob = coroutineHolder.coroutineScope.launch {
            fetchZonesContinuously(mapId)
        }
    }

    suspend fun fetchZonesContinuously(mapId: String) {
        var indexDelay = 0

        while (isFetching()) {
            val result = withContext(coroutineHolder.backgroundDispatcher) {
                if (!contextHolder.isConnected()) {
                    ZoneResult.Error(FailureType.MISSING_INTERNET_CONNECTION)
                } else {
                    apiService.fetchZones(mapId)
                }
            }

            notifyResult(result)

            indexDelay = nextRetryIndex(result, indexDelay)

            // With defaults, four failures in a row wait 5, 10, 20 and 30 seconds; a fifth resets
            // the index to 0 and waits initialTimeoutMs.
            delay(fetchRetryDelayList[indexDelay])
        }
    }

    private fun notifyResult(result: ZoneResult<FailureType, Map<ZoneId, ZoneData>>) {
        when (result) {
            is ZoneResult.Success -> notifyListeners { it.onZonesUpdated(result.value) }
            is ZoneResult.Error -> notifyListeners { it.onFailure(result.error) }
        }
    }

    // Failures step through the retry delays; success or the last retry starts over at the first delay.
    private fun nextRetryIndex(
        result: ZoneResult<FailureType, Map<ZoneId, ZoneData>>,
        indexDelay: Int
    ) = if (!result.isSuccess && indexDelay < index_MAX) {
        indexDelay + 1
    } else {
        0
    }
}
