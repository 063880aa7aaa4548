package uk.co.lanbeza.lunasdk

import kotlinx.serialization.Serializable
import od.b_2
import pd.a_2

/**
 * backgroundAuthToken and configurations may be absent; timestamp uses a custom serializer.
 */
@Serializable
data class AuthState(
    val user: User,
    val authToken: String,
    val backgroundAuthToken: String? = null,
    val msalToken: String,
    @Serializable(with = a_2::class)
    val timestamp: b_2,
    val configurations: List<ApplicationConfiguration> = listOf()
)
