/*
 * The key and access operations: listing, adding, activating and deactivating virtual keys,
 * syncing, and receiving access events through an AccessDelegate. Each void call takes a delegate
 * for its answer, and getAllKeys alone returns its result directly. Activation works on all keys
 * or on one VirtualKey, which may be a multi key or one of its sub keys.
 */
package com.sollavia.sdk.feature.access.interactor;

import com.sollavia.sdk.core.responses.AccessDelegate;
import com.sollavia.sdk.core.responses.ActivateKeysDelegate;
import com.sollavia.sdk.core.responses.AddKeyDelegate;
import com.sollavia.sdk.core.responses.DeactivateKeysDelegate;
import com.sollavia.sdk.core.responses.HandleMessageDelegate;
import com.sollavia.sdk.core.responses.SynchronizeDelegate;
import com.sollavia.sdk.domain.assets.base.VirtualKey;
import com.sollavia.sdk.domain.response.HandleMessageType;
import com.telmerex.mobile.sdk.api.types.RfInterface;

import java.util.List;
import java.util.Map;

/**
 * Keys, access and sync. Messages from a reader arrive through handleMessage and are handled by
 * handleMessageDidFinish.
 */
public interface AccessInteractor extends HandleMessageDelegate {
    void activateAllKeys(ActivateKeysDelegate delegate);

    void activateKey(VirtualKey key, ActivateKeysDelegate delegate);

    void addKey(String keyName, Map<String, String> params, AddKeyDelegate delegate);

    void deActivateAllKeys(DeactivateKeysDelegate delegate);

    void deActivateKey(VirtualKey key, DeactivateKeysDelegate delegate);

    List<VirtualKey> getAllKeys();

    void setAccessDelegate(AccessDelegate delegate);

    void synchronize(SynchronizeDelegate delegate);

    void handleMessageDidFinish(HandleMessageType response, RfInterface rfInterface);

    @Override
    default void handleMessage(HandleMessageType messageType, RfInterface rfInterface) {
        handleMessageDidFinish(messageType, rfInterface);
    }
}
