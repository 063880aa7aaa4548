// Stand-in for the Telmerex mobile SDK: BLE library state (BleState).
package com.telmerex.mobile.sdk.c1;

public enum c_2 {
    BleStateUnknown, BleStateReset, BleStateBleAdapterReady, BleStateIdle, BleStateWaitForRadio, BleStateInitDone, BleStateDisabled,
    BleStateConnecting, BleStateConnected, BleStateConnectFailed, BleStateDisconnected, BleStateDisconnecting, BleStateScanning,
    BleStateAdvertising, BleStateTurningOff, BleStateTurningOffForced, BleStateErrorNotActivated, BleStateErrorNotSupported,
    BleStateErrorGattServerNotFound, BleStateErrorGeneral
}
