/*
 * Stores one SDK configuration as a JSON string under a single key in a private shared-preferences
 * file, using the application context from ContextProvider. Each operation does nothing, or
 * returns null, when no context is set yet, so saves and deletes made before setContext are lost
 * without any error.
 */
package uk.co.lanbeza.lunasdk;

import android.content.Context;
import android.content.SharedPreferences;

public final class LunaSDKConfigKt {
    private static final String applicationConfigurationIdKey = "ApplicationConfigurationId";
    private static final String lunaSDKConfigKey = "lunaSDKConfig";
    private static final String lunaSDKSharedPreferencesName = "LUNA_SDK";

    public static final void delete(LunaSDKConfig.Companion companion) {
        ContextProvider provider = ContextProvider.INSTANCE;
        Context context = provider.getContext();
        if (context != null) {
            // Mode 0 is MODE_PRIVATE, so only this app can read the file.
            SharedPreferences preferences = context.getSharedPreferences(lunaSDKSharedPreferencesName, 0);
            // commit writes synchronously, so the key is gone from disk when delete returns, at
            // the cost of blocking the calling thread.
            preferences.edit().remove(lunaSDKConfigKey).commit();
        }
    }

    public static final LunaSDKConfig get(LunaSDKConfig.Companion companion) {
        ContextProvider provider = ContextProvider.INSTANCE;
        Context context = provider.getContext();
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences(lunaSDKSharedPreferencesName, 0);
            // No stored key gives null, which is returned as no saved config; parsing the JSON is
            // left to the companion.
            String json = preferences.getString(lunaSDKConfigKey, null);
            if (json != null) {
                return companion.fromJsonString(json);
            }
        }

        return null;
    }

    public static final void save(LunaSDKConfig config) {
        ContextProvider provider = ContextProvider.INSTANCE;
        Context context = provider.getContext();
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences(lunaSDKSharedPreferencesName, 0);
            // Overwrites any earlier config, and commit blocks until the write finishes.
            preferences.edit().putString(lunaSDKConfigKey, config.toJsonString()).commit();
        }
    }
}
