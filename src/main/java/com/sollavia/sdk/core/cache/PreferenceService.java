package com.sollavia.sdk.core.cache;

import android.content.SharedPreferences;

/**
 * The SDK's stored state. Whether the SDK is started holds for this process only; the rest is kept in
 * SharedPreferences, and clear() removes it.
 */
public final class PreferenceService {
    public final SharedPreferences preferences;
    public boolean started;

    public PreferenceService(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public boolean isStarted() {
        return started;
    }

    public boolean isSdkStarted() {
        return started;
    }

    public void setStarted(boolean started) {
        this.started = started;
    }

    public void setRegistered(boolean registered) {
        preferences.edit().putBoolean("registered", registered).apply();
    }

    public boolean isKeyReactivationPending() {
        return preferences.getBoolean("keyReactivationPending", false);
    }

    public void setKeyReactivationPending(boolean pending) {
        preferences.edit().putBoolean("keyReactivationPending", pending).apply();
    }

    public boolean isLockedMode() {
        return preferences.contains("lockedProjectId");
    }

    public Long getLockedProjectId() {
        return isLockedMode() ? preferences.getLong("lockedProjectId", 0L) : null;
    }

    /** null leaves locked mode. */
    public void setLockedProjectId(Long projectId) {
        SharedPreferences.Editor editor = preferences.edit();
        (projectId == null ? editor.remove("lockedProjectId") : editor.putLong("lockedProjectId", projectId)).apply();
    }

    /** When the device went offline, 0 while it is online. */
    public long getOfflineSince() {
        return preferences.getLong("offlineSince", 0L);
    }

    public void setOfflineSince(long time) {
        preferences.edit().putLong("offlineSince", time).apply();
    }

    public boolean isOfflineBlocked() {
        return preferences.getBoolean("offlineBlocked", false);
    }

    public void setOfflineBlocked(boolean blocked) {
        preferences.edit().putBoolean("offlineBlocked", blocked).apply();
    }

    public void clear() {
        preferences.edit().clear().apply();
    }

    /** Writes what is pending to disk. */
    public void commit() {
        preferences.edit().commit();
    }
}
