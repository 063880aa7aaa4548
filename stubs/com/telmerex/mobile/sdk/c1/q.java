// Stand-in for the Telmerex mobile SDK: BLE connection state.
package com.telmerex.mobile.sdk.c1;

public enum q {
    BleConnectionStateConnected, BleConnectionStateDisconnected
}
