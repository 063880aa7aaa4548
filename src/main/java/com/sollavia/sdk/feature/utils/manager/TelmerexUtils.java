/*
 * Declares the operations carried out over Telmerex: reading its version, switching BLE and NFC
 * interfaces, sending a message to a peripheral, setting a push token, and receiving reader
 * password requests as a listener.
 */
package com.sollavia.sdk.feature.utils.manager;

import com.sollavia.sdk.core.responses.HandleMessageDelegate;
import com.telmerex.mobile.sdk.api.types.TelmerexMobileSdkPushType;
import com.telmerex.mobile.sdk.api.types.RfInterface;

import listener.ReaderPasswordRequestListener;

public interface TelmerexUtils extends ReaderPasswordRequestListener {
    String getTelmerexSdkVersion();

    void sendDataToPeripheral(boolean userInteraction, RfInterface rfInterface, HandleMessageDelegate handleMessageDelegate);

    void setPushToken(String token, TelmerexMobileSdkPushType pushType);

    void updateBle(boolean bleEnabled);

    void updateNfc(boolean nfcEnabled);

    @Override
    void onReaderPasswordRequest(byte[] data, RfInterface rfInterface);
}
