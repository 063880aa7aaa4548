/*
 * Builds DeviceInfo from a persistent random id, the manufacturer and model joined by a space, and
 * the Android release string.
 */
package com.sellaren.ips.internal.obfuscated;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import java.util.UUID;

/**
 * The device's identity: a random id kept in the app's preferences, the model and the Android
 * version.
 */
public final class DeviceInfoProvider {
    private static final String PREFERENCES = "com.sellaren.ips.device";
    private final Context context;

    public DeviceInfoProvider(Context context) {
        this.context = context;
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo(context);
    }

    /**
     * Synchronized on the class so concurrent first calls cannot create two ids. apply writes to
     * disk later, but the in-memory preferences already hold the id for the next read.
     */
    public static synchronized String deviceId(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        String id = preferences.getString("deviceId", null);
        // The id lasts across restarts, but clearing the app's data or uninstalling loses it and a
        // new one is made.
        if (id == null) {
            id = UUID.randomUUID().toString();
            preferences.edit().putString("deviceId", id).apply();
        }
        return id;
    }

    public static DeviceInfo deviceInfo(Context context) {
        return new DeviceInfo(deviceId(context), Build.MANUFACTURER + " " + Build.MODEL, Build.VERSION.RELEASE);
    }
}
