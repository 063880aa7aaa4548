/*
 * The direction of a logged event; NONE is the default both in LogModel and in the log extension.
 */
package com.sollavia.sdk.domain

import androidx.annotation.Keep

@Keep
enum class Direction { NONE, INPUT, OUTPUT }
