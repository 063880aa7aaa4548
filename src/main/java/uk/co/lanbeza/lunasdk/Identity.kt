/*
 * Wraps any value with an instant that defaults to construction time.
 */
package uk.co.lanbeza.lunasdk

import kotlinx.datetime.Clock
import kotlinx.datetime.Instant

data class Identity<T>(
    val value: T,
    val timestamp: Instant = Clock.System.now()
)
