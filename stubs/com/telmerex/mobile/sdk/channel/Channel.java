// Stand-in for the Telmerex mobile SDK: the RF channel a session runs on.
package com.telmerex.mobile.sdk.channel;

public enum Channel {
    HCE, BLE
}
