package com.sellaren.ips.internal.obfuscated

import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Keeps a session for each zone the location is in, from entering to leaving, and reports each
 * finished session to the zone back end when online. reset drops the open sessions.
 */
class ZoneSessionHandler(
    private val scope: CoroutineHolder,
    private val contextHolder: ContextHolder,
    private val config: ZoneApiConfig
) {
    private val enteredAt = LinkedHashMap<ZoneId, Long>()

    @Synchronized
    fun onZoneResult(result: ZoneDetectionResult) {
        val now = System.currentTimeMillis()
        for (zone in result.insideZones) enteredAt.getOrPut(zone.id) { now }
        for (zone in result.outsideZones) {
            val start = enteredAt.remove(zone.id) ?: continue
            if (!contextHolder.isConnected()) continue
            val session = JSONObject().put("zoneId", zone.id.value).put("enteredAt", start).put("exitedAt", now).toString()
            scope.coroutineScope.launch {
                withContext(scope.backgroundDispatcher) { config.request("/zones/sessions", "POST", session) }
            }
        }
    }

    @Synchronized
    fun reset() = enteredAt.clear()
}
