/*
 * Turns a config and auth-config pair into one auth-state emission, calling the API refresh only
 * when both are present.
 */
package uk.co.lanbeza.lunasdk

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

internal val AuthRefreshFlatMap: suspend FlowCollector<Var<AuthState>>.(Pair<LunaSDKConfig?, Identity<AuthConfig>?>) -> Unit =
    { (config, authConfig) ->
        emitAll(
            if (config == null || authConfig == null) {
                // If either half is missing, an empty Var is emitted instead.
                flowOf(Var())
            } else {
                flowOf(LunaApi(config).refreshAuth(authConfig.value))
            }
        )
    }
