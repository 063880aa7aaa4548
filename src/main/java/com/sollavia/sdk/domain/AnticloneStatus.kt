/*
 * The anticlone results; StartInteractorImpl maps the two offline ones to Security values.
 */
package com.sollavia.sdk.domain

import androidx.annotation.Keep

@Keep
enum class AnticloneStatus { SUCCESS, OFFLINE_WARNING, OFFLINE_BLOCK }
