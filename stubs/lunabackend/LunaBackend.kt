// Stand-in for the Luna backend (a server these machines can't reach): its seven endpoints on 127.0.0.1, keeping sessions,
// user settings and my-location in memory; buildings and application configurations come from buildings.json beside it.
package lunabackend

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.Base64
import java.util.UUID
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull

class LunaBackend(port: Int = 18080, dataFile: File = File("stubs/lunabackend/buildings.json")) {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    private val data = Json.parseToJsonElement(dataFile.readText()).jsonObject
    private val buildings = data["buildings"]!!.jsonArray.map { it.jsonObject }
    private val sessions = mutableMapOf<String, String>()
    private val settings = mutableMapOf<String, JsonObject>()
    val myLocations = mutableMapOf<String, JsonObject>()

    val url: String get() = "http://127.0.0.1:${server.address.port}"

    fun start(): LunaBackend {
        server.createContext("/") { exchange -> synchronized(this) { handle(exchange) } }
        server.start()
        return this
    }

    fun stop() = server.stop(0)

    private class Failure(val status: Int, message: String) : Exception(message)

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        val route = "${exchange.requestMethod} $path"
        val (status, reply) = try {
            val body = exchange.requestBody.readBytes().decodeToString().ifEmpty { "{}" }
            200 to route(exchange, route, Json.parseToJsonElement(body).jsonObject).toString()
        } catch (e: Failure) {
            e.status to """{"message":"${e.message}"}"""
        } catch (e: Exception) {
            400 to """{"message":"bad request"}"""
        }
        println("LunaBackend: $route -> $status")
        val bytes = reply.encodeToByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun route(exchange: HttpExchange, route: String, body: JsonObject): JsonElement = when (route) {
        "POST /authentication/v1/defaultApplicationConfiguration" -> configurations(body.string("email") ?: throw Failure(400, "no email")).first()
        "POST /authentication/v1/refreshAuth" -> {
            val token = body["tokens"]?.jsonObject?.string("externalSystemAuthToken") ?: throw Failure(400, "no token")
            val email = userOf(token)
            val lunaToken = "luna-" + UUID.randomUUID()
            val backgroundToken = "luna-bg-" + UUID.randomUUID()
            sessions[lunaToken] = email
            sessions[backgroundToken] = email
            exchange.responseHeaders.add("lunaauth", lunaToken)
            exchange.responseHeaders.add("lunabackgroundauth", backgroundToken)
            JsonObject(mapOf("result" to JsonPrimitive(true), "user" to JsonObject(mapOf("email" to JsonPrimitive(email)))))
        }
        "POST /authentication/v1/applicationConfiguration/search" ->
            JsonObject(mapOf("items" to JsonArray(configurations(session(exchange)))))
        "POST /location-context/v2/entity/search" -> {
            session(exchange)
            val type = body.string("entityTypeConfigName")
            val buildingId = body.string("buildingId")
            val items = buildings.filter { entity ->
                (type == null || entity.string("entityTypeConfigName") == type) &&
                    (buildingId == null || entity["location"]?.jsonObject?.string("buildingId") == buildingId)
            }
            JsonObject(mapOf("totalResults" to JsonPrimitive(items.size), "items" to JsonArray(items)))
        }
        "GET /authentication/v1/userApplicationSettings" -> settingsOf(session(exchange))
        "PUT /authentication/v1/userApplicationSettings" -> {
            val email = session(exchange)
            // Only the keys the settings hold are kept; each one sent replaces the stored one.
            val known = listOf("baseBuilding", "currentBuilding", "lastSelectedBuilding").flatMap { listOf(it, it + "Timestamp") } + "preferences"
            settingsOf(email).let { old -> JsonObject(old + body.filterKeys { it in known }) }.also { settings[email] = it }
        }
        "PUT /location-context/v2/my-location" -> {
            val email = session(exchange)
            myLocations[email] = body
            println("LunaBackend: my-location of $email: $body")
            val buildingId = body["location"]?.jsonObject?.string("buildingId")
            val building = buildings.firstOrNull { it.string("id") == buildingId }
            JsonObject(listOf("id", "displayName", "type").associateWith { building?.get(it) ?: JsonPrimitive(null as String?) })
        }
        else -> throw Failure(404, "no such endpoint")
    }

    /** The user named by the external (MSAL) token: its upn claim, while the token has not expired. */
    private fun userOf(token: String): String {
        val claims = try {
            Json.parseToJsonElement(Base64.getUrlDecoder().decode(token.split(".")[1]).decodeToString()).jsonObject
        } catch (e: Exception) {
            throw Failure(401, "invalid token")
        }
        val expiry = claims["exp"]?.jsonPrimitive?.longOrNull
        if (expiry != null && expiry < System.currentTimeMillis() / 1000) throw Failure(401, "token expired")
        return claims.string("upn") ?: claims.string("email") ?: throw Failure(401, "token names no user")
    }

    private fun session(exchange: HttpExchange): String =
        sessions[exchange.requestHeaders.getFirst("lunaAuth")] ?: throw Failure(401, "not signed in")

    private fun settingsOf(email: String) = settings.getOrPut(email) { JsonObject(mapOf("preferences" to JsonObject(emptyMap()))) }

    /** The application configurations of the data file, each served from this server for the given user. */
    private fun configurations(email: String) = data["applicationConfigurations"]!!.jsonArray.map {
        JsonObject(it.jsonObject + mapOf("email" to JsonPrimitive(email), "url" to JsonPrimitive(url)))
    }

    private fun JsonObject.string(key: String) = (this[key] as? JsonPrimitive)?.contentOrNull
}
