/*
 * Joins the config and auth config into the Pair that AuthRefreshFlatMap takes.
 */
package uk.co.lanbeza.lunasdk

internal val AuthStatePairer: suspend (LunaSDKConfig?, Identity<AuthConfig>?) -> Pair<LunaSDKConfig?, Identity<AuthConfig>?> =
    { x, y -> Pair(x, y) }
