/*
 * Wraps the server's REST endpoints in suspend calls that return Var results instead of throwing.
 * Each request builds its URL from config.serverUrl and sends the two auth headers read from the
 * shared authState. Any thrown error goes through handleException, so a 401 calls
 * LunaSDK.refreshAuth and gives an awaiting Var, while every other failure becomes an exception
 * Var. Settings calls return the raw server JSON paired with its decoded form.
 */
package uk.co.lanbeza.lunasdk

import io.ktor.client.HttpClient
import io.ktor.client.features.ClientRequestException
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.put
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.decodeFromJsonElement

class ApiService(val config: LunaSDKConfig,
                 val authState: AuthState,
                 val httpClient: HttpClient) {

    // An unauthorized response triggers an auth refresh and reports the call as awaiting
    private suspend fun <T> handleException(ex: Throwable): Var<T> {
        // Failures that are not ClientRequestException, such as network or decoding errors, become
        // exception Vars with no auth refresh.
        if (!(ex is ClientRequestException)) {
            return Var.exception(ex)
        }

        return when (ex.response.status) {
            HttpStatusCode.Unauthorized -> {
                // No retry happens here, so the caller gets Var.awaiting rather than the data and
                // must repeat the call itself.
                LunaSDK.refreshAuth()
                Var.awaiting()
            }
            else -> {
                Var.exception(ex)
            }
        }
    }

    suspend fun findBuildings(): Var<List<Entity>> {
        // Searches for type "Building" and keeps only the result's items list.
        return findEntities(EntitySearchRequest("Building")).mapValue { it.items }
    }

    suspend fun findEntities(request: EntitySearchRequest): Var<EntitySearchResult> {
        return try {
            Var.value(httpClient.post<EntitySearchResult>("${config.serverUrl}/location-context/v2/entity/search") {
                contentType(ContentType.Application.Json)
                // Tokens are read from authState on each call, so a refreshed token applies to the
                // next request.
                header("lunaAuth", authState.authToken)
                header("lunaexmicrosoftauth", authState.msalToken)
                body = request
            })
        } catch (ex: Throwable) {
            handleException(ex)
        }
    }

    suspend fun getUserApplicationSettings(): Var<Pair<JsonElement, UserApplicationSettings>> {
        return try {
            val json = httpClient.get<JsonElement>("${config.serverUrl}/authentication/v1/userApplicationSettings") {
                header("lunaAuth", authState.authToken)
                header("lunaexmicrosoftauth", authState.msalToken)
            }
            // A decode failure is caught below like any other non-HTTP error; the raw JSON is also
            // returned so fields outside UserApplicationSettings are not lost.
            val settings = JsonUtil.json.decodeFromJsonElement<UserApplicationSettings>(json)
            Var.value(Pair(json, settings))
        } catch (ex: Throwable) {
            handleException(ex)
        }
    }

    suspend fun setUserApplicationSettings(building: UserApplicationSettingsSetCurrentBuilding): Var<Pair<JsonElement, UserApplicationSettings>> {
        // Both overloads serialize the typed update to a string and send it through the
        // JSON-string path.
        return setUserApplicationSettingsFromJson(JsonUtil.json.encodeToString(building))
    }

    suspend fun setUserApplicationSettings(building: UserApplicationSettingsSetLastSelectedBuilding): Var<Pair<JsonElement, UserApplicationSettings>> {
        return setUserApplicationSettingsFromJson(JsonUtil.json.encodeToString(building))
    }

    suspend fun setUserApplicationSettingsFromJson(settings: String): Var<Pair<JsonElement, UserApplicationSettings>> {
        System.out.print("UserApplicationSettings JSON: ${settings}")
        // Parsing sits outside the try, so a malformed settings string throws to the caller
        // instead of becoming an exception Var.
        val json = JsonUtil.json.parseToJsonElement(settings)
        return try {
            val newjson = httpClient.put<JsonElement>("${config.serverUrl}/authentication/v1/userApplicationSettings") {
                contentType(ContentType.Application.Json)
                header("lunaAuth", authState.authToken)
                header("lunaexmicrosoftauth", authState.msalToken)
                body = json
            }
            // The returned pair reflects the server's response, not the settings that were sent.
            val newsettings = JsonUtil.json.decodeFromJsonElement<UserApplicationSettings>(newjson)
            Var.value(Pair(newjson, newsettings))
        } catch (ex: Throwable) {
            handleException(ex)
        }
    }

    suspend fun updateMyLocation(request: LocationUpdateRequest): Var<LocationContext> {
        return try {
            // The server's resulting LocationContext is returned, with failures handled like every
            // other call.
            Var.value(httpClient.put<LocationContext>("${config.serverUrl}/location-context/v2/my-location") {
                contentType(ContentType.Application.Json)
                header("lunaAuth", authState.authToken)
                header("lunaexmicrosoftauth", authState.msalToken)
                body = request
            })
        } catch (ex: Throwable) {
            handleException(ex)
        }
    }

}
