// Stand-in for the Telmerex mobile SDK: NFC adapter state.
package com.telmerex.mobile.sdk.h1;

public enum d_2 {
    NfcAdapterStateOn, NfcAdapterStateOff
}
