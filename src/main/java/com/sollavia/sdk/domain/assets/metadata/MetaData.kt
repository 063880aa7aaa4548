package com.sollavia.sdk.domain.assets.metadata

import androidx.annotation.Keep
import java.util.Date

/**
 * What a key file's metadata says about the key.
 */
@Keep
data class MetaData(val displayName: String?, val company: Company?, val issueDate: Date?)
