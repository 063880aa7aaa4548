/*
 * Hands any non-empty list of configurations from an auth state to the SDK delegate for selection,
 * and ignores null or empty lists.
 */
package uk.co.lanbeza.lunasdk

import kotlinx.coroutines.flow.FlowCollector

internal object ConfigurationSelectionCollector : FlowCollector<Var<AuthState>> {
    override suspend fun emit(authState: Var<AuthState>) {
        authState.value?.let { it.toJsonString() }

        val configurations = authState.value?.configurations
        if (!configurations.isNullOrEmpty()) {
            LunaSDK.delegate.onLunaSDKSelectApplicationConfiguration(configurations)
        }

    }
}
