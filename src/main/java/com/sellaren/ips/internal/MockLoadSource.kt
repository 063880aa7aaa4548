package com.sellaren.ips.internal

import com.sellaren.ips.MapKey
import com.sellaren.ips.SellarenIPSError
import com.sellaren.ips.internal.obfuscated.ApiClient
import com.sellaren.ips.internal.obfuscated.GrayLoggerAdapter
import com.sellaren.ips.internal.obfuscated.GrayLoggerProvider
import com.sellaren.ips.internal.obfuscated.MapInfo
import com.sellaren.ips.internal.obfuscated.MapKeyLoader
import io.reactivex.Observable
import io.reactivex.subjects.ReplaySubject
import kotlin.concurrent.thread

/**
 * The map that mock positioning places its locations on: loaded once, with each failure to load
 * it reported to subscribers, also to those that subscribe later.
 */
interface MockLoadSource {
    fun load()
    fun getMapInfo(): MapInfo?
    fun getLoadFailures(): Observable<SellarenIPSError>
}

/**
 * Loads the map of the first configured map key from the map server, in the background.
 */
internal class FirstMapService(
    private val mapKey: MapKey,
    private val apiClient: ApiClient,
    private val logger: GrayLoggerAdapter
) : MockLoadSource {
    @Volatile
    private var mapInfo: MapInfo? = null
    private val loadFailures = ReplaySubject.create<SellarenIPSError>()

    override fun load() {
        thread(name = "FirstMapService") {
            mapInfo = try {
                MapKeyLoader(apiClient.networkInfo, GrayLoggerProvider.logger()).getNetworkMap(mapKey.value)
            } catch (e: Exception) {
                null
            }
            if (mapInfo == null) {
                loadFailures.onNext(
                    if (apiClient.contextHolder.isConnected()) SellarenIPSError.FailedToLoadMapData
                    else SellarenIPSError.FailedToLoadMapDataDueToNoInternetConnection
                )
            }
        }
    }

    override fun getMapInfo(): MapInfo? = mapInfo

    override fun getLoadFailures(): Observable<SellarenIPSError> = loadFailures
}
