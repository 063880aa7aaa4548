// Stand-in for the Telmerex mobile SDK: BLE advertising power level.
package com.telmerex.mobile.sdk.c1;

public enum i_2 {
    BleLibPowerLevelHigh
}
