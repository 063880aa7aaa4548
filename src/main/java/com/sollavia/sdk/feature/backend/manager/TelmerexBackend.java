package com.sollavia.sdk.feature.backend.manager;

import com.sollavia.sdk.core.responses.AddKeyDelegate;
import com.sollavia.sdk.core.responses.BackendSynchronizeDelegate;
import com.telmerex.mobile.sdk.api.exception.TelmerexMobileSdkException;
import com.telmerex.mobile.sdk.api.types.RfInterface;

import java.util.Map;

import sdkmodel.SdkHandler;
import sdkmodel.SdkResponse;

import sdklisteners.BackendCallbacks;
import sdklisteners.FileCallbacks;

import sdkfiles.SdkFile;

/**
 * Backend and file callbacks plus start, stop and synchronize. start() and applyHandler() may
 * throw TelmerexMobileSdkException; stop() and synchronize() declare no checked exception.
 */
public interface TelmerexBackend extends BackendCallbacks, FileCallbacks {
    void synchronize(BackendSynchronizeDelegate backendDelegate);

    @Override
    void applyHandler(SdkHandler handler) throws TelmerexMobileSdkException;
    @Override
    void onHandlerChanged(SdkHandler handler);
    @Override
    void onFileChanged(SdkFile file);
    void stop();
    @Override
    void onReset();
    void start() throws TelmerexMobileSdkException;
    @Override
    void onFileDeactivated(SdkFile file, RfInterface rfInterface);
    @Override
    void onFileActivated(SdkFile file, RfInterface rfInterface);
    @Override
    void onFileRemoved(SdkResponse response, SdkFile file, RfInterface rfInterface);
    @Override
    void onFileAdded(SdkResponse response, SdkFile file, RfInterface rfInterface);

    /**
     * Results for addKey reach the caller through addKeyDelegate, not through a return value.
     */
    void addKey(String keyId, Map<String, String> parameters, AddKeyDelegate addKeyDelegate);
}
