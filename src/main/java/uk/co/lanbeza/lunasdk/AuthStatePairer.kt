package uk.co.lanbeza.lunasdk

/**
 * Nulls pass through unchanged so AuthRefreshFlatMap decides what to emit.
 */
private val AuthStatePairer: suspend (LunaSDKConfig?, Identity<AuthConfig>?) -> Pair<LunaSDKConfig?, Identity<AuthConfig>?> =
    { x, y -> Pair(x, y) }
