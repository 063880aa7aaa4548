package com.sellaren.ips.internal

/**
 * The SDK's version, as SellarenIPSInfo and the remote logger report it.
 */
object BuildInfo {
    object VersionSource {
        @JvmStatic
        fun getVersion(): String = "1.0.0"
    }

    @JvmStatic
    fun versionSource() = VersionSource

    @JvmStatic
    fun sdkVersion(): String = VersionSource.getVersion()
}
