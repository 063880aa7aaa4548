/*
 * The company named in a key's metadata, held in MetaData.company.
 */
package com.sollavia.sdk.domain.assets.metadata

import androidx.annotation.Keep

@Keep
data class Company(val name: String)
