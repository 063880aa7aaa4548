package com.sellaren.ips.internal.obfuscated

import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.ConcurrentHashMap

/**
 * Loads the network map of a map key from the map server (setting sellaren.mapApiUrl), the
 * document MapData reads, and keeps it. Null when offline or when the server has none.
 */
class MapKeyLoader(private val networkInfo: NetworkInfo, private val logger: GrayLogger) {
    private val networkMaps = ConcurrentHashMap<String, MapInfo>()

    fun getNetworkMap(mapKey: String): MapInfo? = networkMaps[mapKey] ?: download(mapKey)?.also { networkMaps[mapKey] = it }

    private fun download(mapKey: String): MapInfo? {
        if (!networkInfo.isConnected) return null
        val connection = URL(System.getProperty("sellaren.mapApiUrl", "") + "/maps/" + mapKey + "/network").openConnection() as HttpURLConnection
        try {
            if (connection.responseCode != 200) {
                connection.errorStream?.use { it.readBytes() }
                return null
            }
            val json = connection.inputStream.bufferedReader().use { it.readText() }
            val floors = JSONObject(json).getJSONArray("floors")
            val geoRefs = (0 until floors.length()).map { floors.getJSONObject(it) }
                .associate { FloorNr(it.getInt("nr")) to GeoReference(it.getDouble("latitude"), it.getDouble("longitude")) }
            return MapInfo(MapData.fromJson(json).networkMap, geoRefs)
        } finally {
            connection.disconnect()
        }
    }
}
