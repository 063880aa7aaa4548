package com.sellaren.ips.internal.obfuscated

import android.content.Context
import android.net.ConnectivityManager
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/** Where the zone back end is and the API key it takes; the address is the setting sellaren.zoneApiUrl. */
class ZoneApiConfig(val apiKey: String, val baseUrl: String = System.getProperty("sellaren.zoneApiUrl", "")) {
    /** Sends a request to path; the back end's answer, or null when it could not be had. */
    fun request(path: String, method: String = "GET", body: String? = null): String? =
        sendRequest(baseUrl + path, method, mapOf("x-api-key" to apiKey), body)
}

/** Fetches a map's zones from the zone back end: {"zones":[{"id","name","floorName","polygon":[[lat,lon],..]}]}. */
class ZoneApiService(private val config: ZoneApiConfig) : GeometryHandler {
    override fun fetchZones(mapId: String): ZoneResult<FailureType, Map<ZoneId, ZoneData>> {
        val body = config.request("/zones/" + mapId) ?: return ZoneResult.Error(FailureType.FAILED_SERVER_COMMUNICATION)
        val zonesById = LinkedHashMap<ZoneId, ZoneData>()
        try {
            val zones = JSONObject(body).getJSONArray("zones")
            for (i in 0 until zones.length()) {
                val zone = zones.getJSONObject(i)
                val polygon = zone.getJSONArray("polygon")
                val corners = (0 until polygon.length()).map { polygon.get(it) as JSONArray }
                val id = ZoneId(zone.getString("id"))
                zonesById[id] = ZoneData(id, zone.optString("name"), if (zone.isNull("floorName")) null else zone.getString("floorName"),
                    corners.map { it.getDouble(0) }, corners.map { it.getDouble(1) })
            }
        } catch (e: JSONException) {
            return ZoneResult.Error(FailureType.FAILED_SERVER_COMMUNICATION)
        }
        return ZoneResult.Success(zonesById)
    }
}

/** The application context, which also tells whether the device is online. */
class ContextHolder(val context: Context) : NetworkStatusHelper {
    override fun isConnected(): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return manager.activeNetworkInfo?.isConnected == true
    }
}
