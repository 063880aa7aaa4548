// Stand-in for the Telmerex mobile SDK (outside code that can't be had): the core exception.
package com.telmerex.mobile.sdk.q;

import com.telmerex.mobile.sdk.s0.h_2;

public class g_2 extends com.telmerex.mobile.sdk.s0.g_2 {
    public g_2(h_2 error) {
        super(error, null);
    }

    public g_2(h_2 error, Throwable cause) {
        super(error, cause);
    }
}
