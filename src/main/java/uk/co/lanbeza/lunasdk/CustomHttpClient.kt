package uk.co.lanbeza.lunasdk

import io.ktor.client.HttpClient
import io.ktor.client.features.json.JsonFeature
import io.ktor.client.features.logging.LogLevel
import io.ktor.client.features.logging.Logging
import ie.v_2
import ma.a_2
import oa.c_2
import okhttp3.CertificatePinner

fun createHttpClient(jsonSerializer: c_2, sslPins: Map<String, List<String>>): HttpClient {
    println("Creating custom HttpClient...")

    val okHttpClient = v_2.a_2().apply {
        // An empty map skips pinning, leaving only the platform's normal certificate checks.
        if (sslPins.isNotEmpty()) {
            println("SSL Pinning is enabled.")
            // Every pin for a hostname is registered; OkHttp accepts a connection matching any
            // one.
            val certificatePinner = CertificatePinner.a_2().apply {
                sslPins.forEach { (hostname, pins) ->
                    a(hostname, *pins.toTypedArray())
                }
            }.b()
            c(certificatePinner)
        } else {
            println("SSL Pinning is disabled.")
        }
    }.a()

    return HttpClient(a_2.a) {
        // LunaSDK.logging is read once here, so later changes miss this client.
        if (LunaSDK.logging) j(Logging.e) { d(LogLevel.ALL) }
        j(JsonFeature.d) { d(jsonSerializer) }
        b { g(okHttpClient) }
    }
}
