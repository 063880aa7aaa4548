package com.sollavia.sdk.feature.backend.manager;

import com.sollavia.sdk.core.responses.AddKeyDelegate;
import com.sollavia.sdk.core.responses.BackendSynchronizeDelegate;
import com.telmerex.mobile.sdk.api.exception.TelmerexMobileSdkException;

import java.util.Map;

import sdklisteners.BackendCallbacks;
import sdklisteners.FileCallbacks;

/**
 * Back-end sync and key requests, and the SDK's back-end and reader file callbacks. Results reach the
 * callers through the delegates, not through return values.
 */
public interface TelmerexBackend extends BackendCallbacks, FileCallbacks {
    void setSynchronizeDelegate(BackendSynchronizeDelegate delegate);

    void synchronize();

    void checkAddKey() throws TelmerexMobileSdkException;

    void addKey(String keyName, Map<String, String> params, AddKeyDelegate delegate);

    void clearBackend();

    void resetBackend() throws TelmerexMobileSdkException;

    default void synchronizeBackend(BackendSynchronizeDelegate delegate) {
        setSynchronizeDelegate(delegate);
        synchronize();
    }
}
