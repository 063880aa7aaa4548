/*
 * Notes that a successful start can carry; StartInteractorImpl sets the two offline ones.
 */
package com.sollavia.sdk.domain.response

import androidx.annotation.Keep

@Keep
enum class Security { REACTIVATE_KEYS, OFFLINE_WARNING, OFFLINE_BLOCK }
