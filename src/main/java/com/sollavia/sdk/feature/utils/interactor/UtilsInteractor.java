package com.sollavia.sdk.feature.utils.interactor;

import com.sollavia.sdk.domain.PushType;

/**
 * update* records the caller's choice for an interface and applies it; refresh* applies a state without
 * turning on an interface the caller turned off.
 */
public interface UtilsInteractor {
    void updateBle(boolean bleEnabled);

    void updateNfc(boolean nfcEnabled);

    void refreshNfc(boolean enable);

    void refreshBle(boolean enable);

    String getTelmerexSdkVersion();

    void setPushToken(String token, PushType pushType);

    String getDKSdkVersion();

    default void setBleActive(boolean active) {
        updateBle(active);
    }

    default void setNfcActive(boolean active) {
        updateNfc(active);
    }

    default void setKeyActivationEnabled(boolean enable) {
        refreshNfc(enable);
    }

    default void setRfSessionEnabled(boolean enable) {
        refreshBle(enable);
    }
}
