/*
 * The kind of a key; each MainKey subclass shown here sets its own kind in its constructor.
 */
package com.sollavia.sdk.domain.assets.base

import androidx.annotation.Keep

@Keep
enum class KeyType { PROJECT_MARKER, MULTI_VIRTUAL_KEY, FEEDBACK_FILE, SUB_VIRTUAL_KEY }
