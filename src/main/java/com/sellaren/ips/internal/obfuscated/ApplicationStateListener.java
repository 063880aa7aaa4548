/*
 * Callback that is handed the app's ApplicationState, foreground or background.
 */
package com.sellaren.ips.internal.obfuscated;

public interface ApplicationStateListener {
    void onApplicationStateChanged(ApplicationState applicationState);
}
