// Stand-in for the Telmerex mobile SDK: HCE service state.
package com.telmerex.mobile.sdk.h1;

public enum g_2 {
    ServiceStateInit, ServiceStateAdded, ServiceStateEnabled, ServiceStateDisabled, ServiceStateEnabled_HCE_busy,
    ServiceStateDisabled_HCE_busy, ServiceStateEnabled_HCE_not_ready
}
