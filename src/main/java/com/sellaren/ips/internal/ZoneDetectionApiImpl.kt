package com.sellaren.ips.internal

import com.sellaren.ips.Subscription
import com.sellaren.ips.ZoneDetectionApi
import com.sellaren.ips.internal.obfuscated.FailureType
import com.sellaren.ips.internal.obfuscated.MainThreadDispatcher
import com.sellaren.ips.internal.obfuscated.ZoneData
import com.sellaren.ips.internal.obfuscated.ZoneDetectionManager
import com.sellaren.ips.internal.obfuscated.ZoneEventListener
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Hands the zone detection manager's enter and exit events to the app's listeners on the main
 * thread; a failure to load zones goes to onErrorCallback on the thread that reports it.
 */
internal class ZoneDetectionApiImpl(
    private val handler: MainThreadDispatcher,
    zoneDetectionManager: ZoneDetectionManager,
    private val onErrorCallback: () -> Unit
) : ZoneDetectionApi {
    private val listeners = CopyOnWriteArrayList<ZoneDetectionApi.Listener>()

    init {
        zoneDetectionManager.addListener(object : ZoneEventListener {
            override fun onFailure(failureType: FailureType) = onErrorCallback()
            override fun onZoneEntered(zone: ZoneData) = post { it.onZoneEntered(zone.id.value, zone.name) }
            override fun onZoneExited(zone: ZoneData) = post { it.onZoneExited(zone.id.value, zone.name) }
        })
    }

    private fun post(event: (ZoneDetectionApi.Listener) -> Unit) {
        handler.post { listeners.forEach(event) }
    }

    override fun addListener(listener: ZoneDetectionApi.Listener): Subscription {
        listeners.add(listener)
        return Subscription { listeners.remove(listener) }
    }
}
