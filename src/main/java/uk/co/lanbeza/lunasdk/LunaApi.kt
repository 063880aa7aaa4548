/*
 * Wraps the SDK's authentication HTTP calls and returns each outcome as a Var holding either a
 * value or an exception instead of throwing. refreshAuth chooses the multi-tenant or single-tenant
 * path from the SDK config. The multi-tenant path first asks serverUrl for the default application
 * configuration by email. It then posts the refresh to that configuration's own URL and, when the
 * app selector is on, searches for more configurations with the token it just got. Both paths
 * share one lazily built HttpClient and pass caught exceptions through handleException.
 */
package uk.co.lanbeza.lunasdk

import io.ktor.client.HttpClient
import io.ktor.client.call.receive
import io.ktor.client.features.ClientRequestException
import io.ktor.client.features.json.serializer.KotlinxSerializer
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.readText
import io.ktor.http.ContentType
import io.ktor.http.contentType
import kotlinx.datetime.Clock

internal class LunaApi(private val config: LunaSDKConfig) {

    /**
     * Built on first use, so the pin map is derived from config only when the first request is
     * made.
     */
    val httpClient: HttpClient by lazy {
        // SSL pins are keyed by the part of the server URL after the scheme
        val host = config.serverUrl.split("//").last()

        val sslPins = config.sslPins

        createHttpClient(KotlinxSerializer(JsonUtil.json), mapOf(host to sslPins))
    }

    /**
     * The parameter shadows the property, so this.config means the SDK config and config means the
     * caller's token holder.
     */
    suspend fun refreshAuth(config: AuthConfig): Var<AuthState> {
        return if (this.config.multitenant) {
            refreshAuthMultiTenant(config)
        } else {
            refreshAuthSingleTenant(config)
        }
    }

    suspend fun refreshAuthMultiTenant(config: AuthConfig): Var<AuthState> {
        return try {
            // An empty result with no exception falls back to the shared error, and the early
            // return leaves the whole function from inside the try.
            val defaultAppConfigVar = findDefaultApplicationConfiguration(config.email)
            val defaultAppConfig = defaultAppConfigVar.value
                ?: return Var.exception(
                    defaultAppConfigVar.exception ?: noDefaultApplicationConfigurationException
                )

            // The refresh goes to the tenant's URL, not to serverUrl.
            val url = defaultAppConfig.url + "/authentication/v1/refreshAuth"


            val request = RefreshAuthRequest(
                deviceId = this.config.deviceId,
                applicationConfigurationId = defaultAppConfig.id,
                notificationDeviceToken = this.config.notificationDeviceToken,
                externalSystemConfigName = defaultAppConfig.externalSystemConfigName,
                RefreshAuthTokens(config.token)
            )

            val response: HttpResponse = httpClient.post {
                url(url)
                contentType(ContentType.Application.Json)
                body = request
            }

            val authResult: AuthResult = response.receive()
            // Tokens arrive as response headers, not in the body; a missing lunaauth header or
            // null user throws, and the catch below turns that into an exception Var.
            val lunaAuthToken = response.headers["lunaauth"]
            val lunaBackgroundAuthToken = response.headers["lunabackgroundauth"]
            val user = authResult.user!!

            val tmpAuthState = AuthState(
                user = user,
                authToken = lunaAuthToken!!,
                backgroundAuthToken = lunaBackgroundAuthToken,
                msalToken = config.token,
                Clock.System.now()
            )

            // Without the selector, the default configuration becomes the only one attached to the
            // state.
            if (!defaultAppConfig.useAppSelector) {
                val appConfigs = listOf(defaultAppConfig)
                Var.value(tmpAuthState.copy(configurations = appConfigs))
            } else {
                // Must run after the refresh because the search needs the new user's email and
                // auth token.
                val appConfigsVar = findApplicationConfigurations(defaultAppConfig, tmpAuthState)
                val appConfigs = appConfigsVar.value
                    ?: return Var.exception(
                        appConfigsVar.exception ?: noApplicationConfigurationsException
                    )
                Var.value(tmpAuthState.copy(configurations = appConfigs))
            }

        } catch (e: Exception) {
            handleException(e)
        }
    }

    /**
     * Uses the ids fixed in the SDK config and serverUrl directly, with no configuration lookup.
     */
    suspend fun refreshAuthSingleTenant(config: AuthConfig): Var<AuthState> {
        return try {
            val url = this.config.serverUrl + "/authentication/v1/refreshAuth"

            val request = RefreshAuthRequest(
                deviceId = this.config.deviceId,
                applicationConfigurationId = this.config.applicationConfigurationId,
                notificationDeviceToken = this.config.notificationDeviceToken,
                externalSystemConfigName = this.config.externalSystemConfigName,
                RefreshAuthTokens(config.token)
            )

            val response: HttpResponse = httpClient.post {
                url(url)
                contentType(ContentType.Application.Json)
                body = request
            }


            val authResult: AuthResult = response.receive()
            val lunaAuthToken = response.headers["lunaauth"]
            val lunaBackgroundAuthToken = response.headers["lunabackgroundauth"]
            val user = authResult.user!!

            val tmpAuthState = AuthState(
                user = user,
                authToken = lunaAuthToken!!,
                backgroundAuthToken = lunaBackgroundAuthToken,
                msalToken = config.token,
                Clock.System.now()
            )

            Var.value(tmpAuthState)

        } catch (e: Exception) {
            handleException(e)
        }
    }

    private suspend fun findDefaultApplicationConfiguration(email: String): Var<ApplicationConfiguration> {
        return try {
            val url = config.serverUrl + "/authentication/v1/defaultApplicationConfiguration"

            val request = ApplicationConfigurationSearchRequest(
                email = email
            )

            // The response body is deserialised straight into ApplicationConfiguration through the
            // JSON serializer set on the client.
            val appConfig: ApplicationConfiguration = httpClient.post {
                url(url)
                contentType(ContentType.Application.Json)
                body = request
            }

            println("Application configurations: $appConfig")

            Var(appConfig)
        } catch (e: Exception) {
            println("Application configurations error: ${e}")
            return handleException(e)
        }
    }

    private suspend fun findApplicationConfigurations(
        configuration: ApplicationConfiguration,
        state: AuthState
    ): Var<List<ApplicationConfiguration>> {
        return try {
            val url = configuration.url + "/authentication/v1/applicationConfiguration/search"
            val request = ApplicationConfigurationSearchRequest(
                state.user.email
            )

            val result: SearchResult<ApplicationConfiguration> = httpClient.post {
                url(url)
                contentType(ContentType.Application.Json)
                // HTTP header names are case-insensitive, so this sends back the token read from
                // the lunaauth response header.
                header("lunaAuth", state.authToken)
                body = request
            }
            println("Application configurations: $result")
            // Only the items of the search result are returned, so any other data the result
            // carries is dropped.
            Var(result.items)
        } catch (e: Exception) {
            println("Application configurations error: ${e}")
            return handleException(e)
        }
    }

    // Client errors are turned into a LunaApiError carrying the status code and the response text
    private suspend fun <T> handleException(e: Exception): Var<T> {
        // Anything other than a client error, such as network, parsing or null failures, is passed
        // on unchanged.
        if (e !is ClientRequestException) {
            return Var.exception(e)
        }
        return try {
            // A 401 with body text "denied" becomes LunaApiError("401", "denied"); if reading the
            // body fails, that failure replaces the original error.
            val message: String = e.response.readText()
            Var.exception(LunaApiError(e.response.status.value.toString(), message))
        } catch (e1: Exception) {
            Var.exception(e1)
        }
    }
}

/**
 * Single shared instance, so every failure that uses it returns the same exception object and the
 * same stack trace.
 */
internal val noDefaultApplicationConfigurationException = Exception("No default Application Configuration.")

internal val noApplicationConfigurationsException = Exception("No Application Configurations found.")
