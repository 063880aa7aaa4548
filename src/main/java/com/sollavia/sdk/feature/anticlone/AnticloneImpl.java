/*
 * Decides whether the SDK may keep working from how long the device has been without network. When
 * offline, getStatus logs the event, records the moment connectivity was first found missing in
 * PreferenceService, then lets checkOfflineStatus compare the elapsed time with two limits. While
 * online, a stored offline start above zero still drives the result through the same check. More
 * than 24 hours offline gives a warning, and more than 30 hours gives a block, which is also saved
 * as offlineBlocked.
 */
package com.sollavia.sdk.feature.anticlone;

import android.content.Context;

import com.sollavia.sdk.core.cache.PreferenceService;
import com.sollavia.sdk.core.repository.LogsRepository;
import com.sollavia.sdk.domain.AnticloneStatus;
import com.sollavia.sdk.domain.ComponentType;
import com.sollavia.sdk.domain.logs.LogType;
import com.sollavia.sdk.infrastructure.network.NetworkService;

import kotlin.TuplesKt;

import kotlin.collections.MapsKt;

public final class AnticloneImpl implements Anticlone {
    public final LogsRepository logsRepository;
    public final NetworkService networkService;
    public final PreferenceService preferenceService;

    static {
        new Companion();
    }

    /**
     * 24 hours in milliseconds (86,400,000). Elapsed offline time must be strictly greater than
     * this before any warning.
     */
    private static final long MIN_OFFLINE_TIME = 86400 * 1000;
    /**
     * Six hours (21,600,000 ms) added to MIN_OFFLINE_TIME, so the block starts only after more
     * than 30 hours offline.
     */
    private static final long BUFFER_TIME = 6 * 60 * 60 * 1000;

    public AnticloneImpl(
            Context context,
            NetworkService networkService,
            PreferenceService preferenceService,
            LogsRepository logsRepository) {
        this.networkService = networkService;
        this.preferenceService = preferenceService;
        this.logsRepository = logsRepository;
    }

    @Override
    public AnticloneStatus getStatus() {
        if (networkService.isConnected()) {
            // A stored offline start remains after reconnection, so being back online does not by
            // itself return SUCCESS.
            if (preferenceService.getOfflineSince() > 0) {
                return checkOfflineStatus();
            }
            return AnticloneStatus.SUCCESS;
        } else {
            LogsRepository.DefaultImpls.log$default(
                    logsRepository,
                    ComponentType.SDK,
                    LogType.INFO,
                    "controlBlockAccess",
                    MapsKt.mapOf(TuplesKt.to("status", "withoutConnection")),
                    null,
                    null,
                    48,
                    null
            );
            // Only the first offline call records a time, so elapsed time counts from the start of
            // the outage.
            if (preferenceService.getOfflineSince() == 0L) {
                preferenceService.setOfflineSince(System.currentTimeMillis());
            }
            return checkOfflineStatus();
        }
    }

    /**
     * offlineSince must be nonzero, because zero makes the elapsed value the whole epoch time,
     * giving OFFLINE_BLOCK. Example: 25 hours offline gives OFFLINE_WARNING, 31 hours gives
     * OFFLINE_BLOCK, and exactly 24 hours gives SUCCESS.
     */
    public final AnticloneStatus checkOfflineStatus() {
        long timeSinceOffline = System.currentTimeMillis() - preferenceService.getOfflineSince();
        if (timeSinceOffline > MIN_OFFLINE_TIME) {
            if (System.currentTimeMillis() - preferenceService.getOfflineSince() > MIN_OFFLINE_TIME + BUFFER_TIME) {
                LogsRepository.DefaultImpls.log$default(
                        logsRepository,
                        ComponentType.SDK,
                        LogType.WARNING,
                        "Anticlone",
                        MapsKt.mapOf(TuplesKt.to("status", "offlineBlock")),
                        null,
                        null,
                        48,
                        null
                );
                preferenceService.setOfflineBlocked(true);
                return AnticloneStatus.OFFLINE_BLOCK;
            } else {
                LogsRepository.DefaultImpls.log$default(
                        logsRepository,
                        ComponentType.SDK,
                        LogType.WARNING,
                        "Anticlone",
                        MapsKt.mapOf(TuplesKt.to("status", "offlineWarning")),
                        null,
                        null,
                        48,
                        null
                );
                return AnticloneStatus.OFFLINE_WARNING;
            }
        }
        return AnticloneStatus.SUCCESS;
    }

    public static final class Companion {
        private Companion() {}
    }
}
