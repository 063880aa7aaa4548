/*
 * Serializable API error holding a status and text, stamped at creation, and throwable directly.
 */
package uk.co.lanbeza.lunasdk

import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.serialization.Serializable

@Serializable
data class LunaApiError(
    val status: String,
    val text: String,
    val timestamp: Instant = Clock.System.now()): Throwable()
