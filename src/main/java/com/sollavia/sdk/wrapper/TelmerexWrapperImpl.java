/*
 * Implements TelmerexWrapper by forwarding every call, with its arguments unchanged, to the one
 * q8.a_2 object given at construction, and by returning that object's result. No method catches
 * anything, so exceptions from the manager reach the caller as they are. Only two methods adapt a
 * call. The version comes from the manager's getVersion, and the RF-interface query turns a state
 * into a boolean.
 */
package com.sollavia.sdk.wrapper;

import com.telmerex.mobile.sdk.api.exception.TelmerexMobileSdkException;
import com.telmerex.mobile.sdk.api.types.LcConfirmationMethod;
import com.telmerex.mobile.sdk.api.types.LcMessageMode;
import com.telmerex.mobile.sdk.api.types.RfInterface;
import com.telmerex.mobile.sdk.api.types.RfInterfaceState;
import com.telmerex.mobile.sdk.api.types.TelmerexMobileSdkPushType;
import com.telmerex.mobile.sdk.api.types.TelmerexNeonFileState;

import java.util.List;

import neonfile.NeonFile;
import sdkfiles.SdkFile;

/**
 * Hands each call to the Telmerex mobile SDK manager.
 */
public final class TelmerexWrapperImpl implements TelmerexWrapper {
    /**
     * Set once by the constructor, and every method below calls this same instance.
     */
    public final q8.a_2 manager;

    public TelmerexWrapperImpl(q8.a_2 manager) {
        this.manager = manager;
    }

    @Override
    public void addListener(Object listener) {
        manager.addListener(listener);
    }

    @Override
    public void start(long mobileAppId, String userName, String password, String serverUrl) throws TelmerexMobileSdkException {
        // The manager receives the app id, user name, password and server URL in the same order
        // they arrive here.
        manager.start(mobileAppId, userName, password, serverUrl);
    }

    @Override
    public void startRegistration(String id, LcConfirmationMethod method) {
        manager.startRegistration(id, method);
    }

    @Override
    public void confirmRegistration(String token) {
        manager.confirmRegistration(token);
    }

    @Override
    public void unregister() {
        manager.unregister();
    }

    @Override
    public boolean isRegistered() throws TelmerexMobileSdkException {
        return manager.isRegistered();
    }

    @Override
    public List<NeonFile> getFiles(TelmerexNeonFileState state) throws TelmerexMobileSdkException {
        return manager.getFiles(state);
    }

    @Override
    public void activateFile(SdkFile file) throws TelmerexMobileSdkException {
        manager.activateFile(file);
    }

    @Override
    public void deactivateFile(SdkFile file) throws TelmerexMobileSdkException {
        manager.deactivateFile(file);
    }

    @Override
    public void requestAddFile(SdkFile file, List<y8.c_2> attributes) throws TelmerexMobileSdkException {
        manager.requestAddFile(file, attributes);
    }

    @Override
    public void synchronize() throws TelmerexMobileSdkException {
        manager.synchronize();
    }

    @Override
    public int getPendingMessagesCount() throws TelmerexMobileSdkException {
        // Nothing is cached here, so each call asks the manager again for the current count.
        return manager.getPendingMessagesCount();
    }

    @Override
    public void sendData(byte[] data, SdkFile file) throws TelmerexMobileSdkException {
        manager.sendData(data, file);
    }

    @Override
    public void sendMessage(byte[] message, LcMessageMode mode, RfInterface rfInterface) throws TelmerexMobileSdkException {
        manager.sendMessage(message, mode, rfInterface);
    }

    @Override
    public void setPushToken(String token, TelmerexMobileSdkPushType pushType) throws TelmerexMobileSdkException {
        manager.setPushToken(token, pushType);
    }

    @Override
    public String getTelmerexSdkVersion() {
        // The getTelmerexSdkVersion name maps onto the manager's getVersion.
        return manager.getVersion();
    }

    @Override
    public boolean isRfInterfaceActive(RfInterface rfInterface) {
        // The state is compared by identity with the ACTIVATED constant, so any other state, and
        // also a null state, yields false.
        return manager.getRfInterfaceState(rfInterface) == RfInterfaceState.ACTIVATED;
    }

    @Override
    public void activateRfInterface(RfInterface rfInterface) throws TelmerexMobileSdkException {
        manager.activateRfInterface(rfInterface);
    }

    @Override
    public void deactivateRfInterface(RfInterface rfInterface) throws TelmerexMobileSdkException {
        manager.deactivateRfInterface(rfInterface);
    }
}
