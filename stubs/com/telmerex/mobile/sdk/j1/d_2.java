// Stand-in for the Telmerex mobile SDK: library state (LibState).
package com.telmerex.mobile.sdk.j1;

public enum d_2 {
    LibStateUnknown, LibStateInitDone, LibStateDisabled, LibStateEnabled, LibStateConnected, LibStateDisconnected,
    LibStateErrorNotSupported, LibStateErrorGeneral, LibStateErrorNotActivated
}
