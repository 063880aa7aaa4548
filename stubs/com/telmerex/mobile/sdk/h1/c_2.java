// Stand-in for the Telmerex mobile SDK: HCE state.
package com.telmerex.mobile.sdk.h1;

public enum c_2 {
    HceStateUnknown, HceStateInit, HceStateInitDone, HceStateIdle, HceStateNotActive, HceStateActive, HceStateConnected,
    HceStateDisconnected, HceStateErrorNotSupported, HceStateErrorGeneral
}
