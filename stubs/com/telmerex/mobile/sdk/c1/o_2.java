// Stand-in for the Telmerex mobile SDK: Bluetooth adapter state.
package com.telmerex.mobile.sdk.c1;

public enum o_2 {
    BleAdapterStateOff, BleAdapterStateTurningOn, BleAdapterStateOn, BleAdapterStateTurningOff, BleAdapterStateUnknown
}
