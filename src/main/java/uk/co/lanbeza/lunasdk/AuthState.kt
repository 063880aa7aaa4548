/*
 * Serializable data holder pairing a User with token strings, a timestamp and a list of
 * application configurations.
 */
package uk.co.lanbeza.lunasdk

import kotlinx.serialization.Serializable
import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer

/**
 * The defaults let decoding succeed when backgroundAuthToken or configurations are absent.
 */
@Serializable
data class AuthState(
    val user: User,
    val authToken: String,
    val backgroundAuthToken: String? = null,
    val msalToken: String,
    @Serializable(with = InstantIso8601Serializer::class)
    val timestamp: Instant,
    val configurations: List<ApplicationConfiguration> = listOf()
)
