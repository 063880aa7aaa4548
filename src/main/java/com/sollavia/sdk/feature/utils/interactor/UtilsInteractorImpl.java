/*
 * Keeps the requested BLE and NFC states and passes them to TelmerexManager, logging each
 * requested change first. The BLE path drives setDebugMode and the NFC path drives setSecureMode,
 * and the manager is only called while it is registered. updateBle and updateNfc store the new
 * flag and then apply it. refreshBle and refreshNfc apply a value without touching the stored
 * flag, so the stored flag can veto a refresh that tries to enable. The class also passes the
 * version and push token calls through to the manager.
 */
package com.sollavia.sdk.feature.utils.interactor;

import android.content.Context;

import com.sollavia.sdk.core.repository.LogsRepository;
import com.sollavia.sdk.domain.ComponentType;
import com.sollavia.sdk.domain.PushType;
import com.sollavia.sdk.domain.logs.LogType;
import com.sollavia.sdk.feature.TelmerexManager;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class UtilsInteractorImpl implements UtilsInteractor {
    /**
     * Starts true, so enabling works until updateBle(false) is called; refreshBle(true) is ignored
     * while this is false.
     */
    public boolean bleEnabled;
    public final TelmerexManager telmerexManager;
    public final LogsRepository logsRepository;
    public boolean nfcEnabled;

    /**
     * The context is null-checked but not stored.
     */
    public UtilsInteractorImpl(LogsRepository logsRepository, Context context, TelmerexManager telmerexManager) {
        Intrinsics.checkNotNullParameter(logsRepository, "logsRepository");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(telmerexManager, "telmerexManager");
        this.logsRepository = logsRepository;
        this.telmerexManager = telmerexManager;
        this.bleEnabled = true;
        this.nfcEnabled = true;
    }

    @Override
    public void updateBle(boolean bleEnabled) {
        // The status is only an intent, because the manager call that follows may still be skipped
        // if the manager is unregistered.
        LogsRepository.DefaultImpls.log$default(this.logsRepository, ComponentType.SDK, LogType.INFO, "updateBLE", MapsKt.mapOf(TuplesKt.to("status", bleEnabled ? "interfaceToBeActivated" : "interfaceToBeDeActivated")), null, null, 48, null);
        // The flag must be stored before applyBle, which reads it: with bleEnabled false,
        // updateBle(true) sets it true first, so the enable passes the check.
        this.bleEnabled = bleEnabled;
        applyBle(bleEnabled);
    }

    @Override
    public void updateNfc(boolean nfcEnabled) {
        LogsRepository.DefaultImpls.log$default(this.logsRepository, ComponentType.SDK, LogType.INFO, "updateNFC", MapsKt.mapOf(TuplesKt.to("status", nfcEnabled ? "interfaceToBeActivated" : "interfaceToBeDeActivated")), null, null, 48, null);
        // The same ordering applies as for BLE: applyNfc(true) only proceeds if nfcEnabled is
        // already true.
        this.nfcEnabled = nfcEnabled;
        applyNfc(nfcEnabled);
    }

    @Override
    public void refreshNfc(boolean enable) {
        // The stored flag is left unchanged: after updateNfc(false), refreshNfc(true) does
        // nothing, while refreshNfc(false) still disables.
        applyNfc(enable);
    }

    @Override
    public void refreshBle(boolean enable) {
        applyBle(enable);
    }

    // Enabling only applies when BLE was requested; disabling always applies.
    public final void applyBle(boolean enable) {
        if (enable) {
            // While telmerexManager is unregistered the call is dropped and only the stored flag
            // remains.
            if (this.bleEnabled && this.telmerexManager.isRegistered()) {
                this.telmerexManager.setDebugMode(enable);
                return;
            }
            return;
        }
        // Disabling needs only registration and ignores bleEnabled.
        if (this.telmerexManager.isRegistered()) {
            this.telmerexManager.setDebugMode(enable);
        }
    }

    // Enabling only applies when NFC was requested; disabling always applies.
    public final void applyNfc(boolean enable) {
        if (enable) {
            // Both the stored request and registration are required; otherwise the enable is
            // silently dropped.
            if (this.nfcEnabled && this.telmerexManager.isRegistered()) {
                this.telmerexManager.setSecureMode(enable);
                return;
            }
            return;
        }
        if (this.telmerexManager.isRegistered()) {
            this.telmerexManager.setSecureMode(enable);
        }
    }

    @Override
    public String getTelmerexSdkVersion() {
        return this.telmerexManager.getTelmerexSdkVersion();
    }

    @Override
    public void setPushToken(String token, PushType pushType) {
        Intrinsics.checkNotNullParameter(token, "token");
        Intrinsics.checkNotNullParameter(pushType, "pushType");
        this.telmerexManager.setPushToken(token, pushType);
    }

    @Override
    public String getDKSdkVersion() {
        // This is a fixed string, not obtained from TelmerexManager as the other version method
        // is.
        return "4.0.0";
    }
}
