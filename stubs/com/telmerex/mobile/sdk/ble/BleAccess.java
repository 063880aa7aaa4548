// Stand-in for the Telmerex mobile SDK: access of a GATT characteristic.
package com.telmerex.mobile.sdk.ble;

public enum BleAccess {
    BleAccessNotSet, BleAccessReadOnly, BleAccessWriteOnly, BleAccessReadWrite
}
