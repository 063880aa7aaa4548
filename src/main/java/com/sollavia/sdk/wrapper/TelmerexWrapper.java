/*
 * Lists, as one interface, the Telmerex mobile SDK calls this SDK makes, and TelmerexWrapperImpl
 * forwards each of them to the SDK's manager object. Methods that declare
 * TelmerexMobileSdkException let the SDK's failures reach the caller. startRegistration,
 * confirmRegistration, unregister, addListener, getTelmerexSdkVersion and isRfInterfaceActive
 * declare no checked exception, so a caller gets no checked failure from them.
 */
package com.sollavia.sdk.wrapper;

import com.telmerex.mobile.sdk.api.exception.TelmerexMobileSdkException;
import com.telmerex.mobile.sdk.api.types.LcConfirmationMethod;
import com.telmerex.mobile.sdk.api.types.LcMessageMode;
import com.telmerex.mobile.sdk.api.types.RfInterface;
import com.telmerex.mobile.sdk.api.types.TelmerexMobileSdkPushType;
import com.telmerex.mobile.sdk.api.types.TelmerexNeonFileState;

import java.util.List;

import neonfile.NeonFile;
import sdkfiles.SdkFile;

/**
 * The calls this SDK makes on the Telmerex mobile SDK.
 */
public interface TelmerexWrapper {
    void addListener(Object listener);

    /**
     * The credentials and server address pass through as given, and a start failure reaches the
     * caller as TelmerexMobileSdkException.
     */
    void start(long mobileAppId, String userName, String password, String serverUrl) throws TelmerexMobileSdkException;

    void startRegistration(String id, LcConfirmationMethod method);

    void confirmRegistration(String token);

    void unregister();

    boolean isRegistered() throws TelmerexMobileSdkException;

    List<NeonFile> getFiles(TelmerexNeonFileState state) throws TelmerexMobileSdkException;

    void activateFile(SdkFile file) throws TelmerexMobileSdkException;

    void deactivateFile(SdkFile file) throws TelmerexMobileSdkException;

    void requestAddFile(SdkFile file, List<y8.c_2> attributes) throws TelmerexMobileSdkException;

    void synchronize() throws TelmerexMobileSdkException;

    int getPendingMessagesCount() throws TelmerexMobileSdkException;

    void sendData(byte[] data, SdkFile file) throws TelmerexMobileSdkException;

    void sendMessage(byte[] message, LcMessageMode mode, RfInterface rfInterface) throws TelmerexMobileSdkException;

    void setPushToken(String token, TelmerexMobileSdkPushType pushType) throws TelmerexMobileSdkException;

    String getTelmerexSdkVersion();

    /**
     * True only when the SDK reports the interface as activated; TelmerexWrapperImpl treats every
     * other state as inactive.
     */
    boolean isRfInterfaceActive(RfInterface rfInterface);

    void activateRfInterface(RfInterface rfInterface) throws TelmerexMobileSdkException;

    void deactivateRfInterface(RfInterface rfInterface) throws TelmerexMobileSdkException;
}
