/*
 * Builds a new UserApplicationSettingsManager from LunaSDK's scope and API service on each
 * invocation.
 */
package uk.co.lanbeza.lunasdk

internal object SettingsManagerFactory : () -> UserApplicationSettingsManager {
  override fun invoke(): UserApplicationSettingsManager = UserApplicationSettingsManager(LunaSDK.scope, LunaSDK.apiService)
}
