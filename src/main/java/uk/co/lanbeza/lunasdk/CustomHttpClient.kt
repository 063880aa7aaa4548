/*
 * Builds a Ktor HttpClient on an OkHttp engine, pins certificates per hostname when pins are
 * given, and logs all traffic when LunaSDK.logging is set.
 */
package uk.co.lanbeza.lunasdk

import io.ktor.client.HttpClient
import io.ktor.client.features.json.JsonFeature
import io.ktor.client.features.logging.LogLevel
import io.ktor.client.features.logging.Logging
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.features.json.JsonSerializer
import okhttp3.CertificatePinner
import okhttp3.OkHttpClient

fun createHttpClient(jsonSerializer: JsonSerializer, sslPins: Map<String, List<String>>): HttpClient {
    println("Creating custom HttpClient...")

    val okHttpClient = OkHttpClient.Builder().apply {
        // An empty map skips pinning, leaving only the default certificate checks.
        if (sslPins.isNotEmpty()) {
            println("SSL Pinning is enabled.")
            val certificatePinner = CertificatePinner.Builder().apply {
                // A hostname's connection passes when any one of its listed pins matches.
                sslPins.forEach { (hostname, pins) ->
                    add(hostname, *pins.toTypedArray())
                }
            }.build()
            certificatePinner(certificatePinner)
        } else {
            println("SSL Pinning is disabled.")
        }
    }.build()

    return HttpClient(OkHttp) {
        if (LunaSDK.logging) install(Logging) { level = LogLevel.ALL }
        install(JsonFeature) { serializer = jsonSerializer }
        // Passes in the prebuilt OkHttpClient so that its pinner applies to requests.
        engine { preconfigured = okHttpClient }
    }
}
