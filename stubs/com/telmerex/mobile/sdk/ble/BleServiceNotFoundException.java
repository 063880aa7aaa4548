// Stand-in for the Telmerex mobile SDK: BLE service exception.
package com.telmerex.mobile.sdk.ble;

public class BleServiceNotFoundException extends com.telmerex.mobile.sdk.c1.b_2 {
    public BleServiceNotFoundException(String message, Throwable cause) {
        super(message, cause);
    }
}
