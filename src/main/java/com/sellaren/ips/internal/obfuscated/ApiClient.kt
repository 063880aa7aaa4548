package com.sellaren.ips.internal.obfuscated

import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/**
 * The Sellaren server as the engine uses it: the network document of each map key and the upload
 * of data logs and map use. The server is the setting sellaren.mapApiUrl; requests carry the API
 * key. The timer re-runs what the engine schedules on it (failed map loads).
 */
class ApiClient(
    val apiKey: String,
    val mapKeys: List<String>,
    val contextHolder: ContextHolder,
    val networkInfo: NetworkInfo,
    private val requestTimeoutProvider: RecurringTimer
) {
    val baseUrl: String get() = System.getProperty("sellaren.mapApiUrl", "")

    fun isConnected(): Boolean = contextHolder.isConnected()

    /** The map's network document, or null when the server cannot be reached or has no such map. */
    fun fetchNetwork(mapKey: String): String? = request("/maps/$mapKey/network", "GET", null)

    /** Posts a JSON body; true when the server took it. */
    fun post(path: String, body: String): Boolean = request(path, "POST", body) != null

    fun scheduleRetries(task: () -> Unit) = requestTimeoutProvider.start(task)

    fun stopRetries() = requestTimeoutProvider.stop()

    private fun request(path: String, method: String, body: String?): String? =
        sendRequest(baseUrl + path, method, mapOf("x-api-key" to apiKey, "x-network-type" to networkInfo.networkType), body)
}

/**
 * Sends a request with these headers and, when given, a JSON body: the answer's text for a 2xx
 * status, or null for another status or when the server cannot be reached. The connection is
 * always released.
 */
internal fun sendRequest(url: String, method: String, headers: Map<String, String>, body: String?): String? = try {
    val connection = URL(url).openConnection() as HttpURLConnection
    try {
        connection.requestMethod = method
        headers.forEach { (name, value) -> connection.setRequestProperty(name, value) }
        if (body != null) {
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            connection.outputStream.use { it.write(body.toByteArray()) }
        }
        if (connection.responseCode / 100 == 2) connection.inputStream.bufferedReader().use { it.readText() } else {
            connection.errorStream?.close()
            null
        }
    } finally {
        connection.disconnect()
    }
} catch (e: IOException) {
    null
}
