// Stand-in for the Telmerex mobile SDK (outside code that can't be had): an internal error.
package com.telmerex.mobile.sdk.s0;

import errors.ErrorInfo;

public class h_2 {
    public enum a_2 { CORE_ERROR, GENERAL_ERROR }

    public final a_2 type;
    public final ErrorInfo info;

    public h_2(a_2 type, ErrorInfo info) {
        this.type = type;
        this.info = info;
    }
}
