/*
 * Declares the contract for activating and deactivating deployed key files by key type, for
 * listing them, and for handling TELMEREX SDK and reader events. In the shown implementation,
 * activation and deactivation results go to the delegates passed in. Parsed reader messages go to
 * the delegate set with setHandleMessageDelegate.
 */
package com.sollavia.sdk.feature.access.manager;

import com.sollavia.sdk.core.responses.ActivateKeysDelegate;
import com.sollavia.sdk.core.responses.DeactivateKeysDelegate;
import com.sollavia.sdk.core.responses.HandleMessageDelegate;
import com.sollavia.sdk.domain.assets.base.KeyType;
import com.sollavia.sdk.domain.assets.base.MainKey;
import com.sollavia.sdk.domain.assets.base.VirtualKey;
import com.telmerex.mobile.sdk.api.types.LcMessageMode;
import com.telmerex.mobile.sdk.api.types.TelmerexMobileSdkFileAddressingMode;
import com.telmerex.mobile.sdk.api.types.RfInterface;
import com.telmerex.mobile.sdk.api.types.RfInterfaceState;

import java.util.List;

import legicevents.TelmerexReaderEventListener;
import legicevents.TelmerexSdkEventListener;

/**
 * Lets one object both drive the activation of key files and receive the TELMEREX SDK and reader
 * callbacks.
 */
public interface TelmerexAccess extends TelmerexSdkEventListener, TelmerexReaderEventListener {
    /**
     * Parsed LC messages are dropped until a delegate is set here.
     */
    void setHandleMessageDelegate(HandleMessageDelegate handleMessageDelegate);

    /**
     * The delegate hears only about failures; nothing in the shown implementation reports
     * activation success through it.
     */
    void activateKeys(List<? extends KeyType> keyTypes, VirtualKey virtualKey, ActivateKeysDelegate activateKeysDelegate);

    /**
     * A virtual key limits the work to main keys it matches.
     */
    void deactivateKeys(List<? extends KeyType> keyTypes, VirtualKey virtualKey, DeactivateKeysDelegate deactivateKeysDelegate);

    /**
     * Returns deployed keys of the given types, sorted by id without regard to case.
     */
    List<MainKey> getAllKeys(List<? extends KeyType> keyTypes);

    @Override
    void onReaderAddedLcMessage(int messageNumber, RfInterface eventOccurredInterface);

    @Override
    void onReaderConnect(long readerId, TelmerexMobileSdkFileAddressingMode fileAddressingMode, int readerType, RfInterface eventOccurredInterface);

    @Override
    void onSdkDeactivated(long keyId, TelmerexMobileSdkFileAddressingMode fileAddressingMode, RfInterface eventOccurredInterface);

    @Override
    void onReaderLcMessagePolling(LcMessageMode messageMode, RfInterface eventOccurredInterface);

    @Override
    void onRfInterfaceChange(RfInterface eventOccurredInterface, RfInterfaceState rfInterfaceState);

    @Override
    void onLcMessageReceived(byte[] receivedBytes, LcMessageMode lcMessageMode, RfInterface eventOccurredInterface);

    @Override
    void onSdkActivated(long keyId, TelmerexMobileSdkFileAddressingMode fileAddressingMode, RfInterface eventOccurredInterface);
}
