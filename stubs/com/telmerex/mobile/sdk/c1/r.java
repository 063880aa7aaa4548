// Stand-in for the Telmerex mobile SDK: GATT service state.
package com.telmerex.mobile.sdk.c1;

public enum r {
    ServiceStateInit, ServiceStateAdded, ServiceStateEnabling, ServiceStateEnabled, ServiceStateDisabled, ServiceStateEnabled_BLE_not_ready
}
