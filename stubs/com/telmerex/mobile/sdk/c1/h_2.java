// Stand-in for the Telmerex mobile SDK: BLE library mode (BleLibMode).
package com.telmerex.mobile.sdk.c1;

public enum h_2 {
    BleLibModeMaster, BleLibModeSlave
}
