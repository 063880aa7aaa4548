package com.sollavia.sdk.domain

import androidx.annotation.Keep

/**
 * What the SDK is started with: the LC mobile app id, the back end's user and password, its URL, and the
 * project id of locked mode (null when the SDK is not locked to one project).
 */
@Keep
data class Configuration(
    val mobileAppId: Long,
    val userName: String,
    val password: String,
    val serverUrl: String,
    val lockedProjectId: Long?
)
