// Stand-in for the Telmerex mobile SDK: GATT server exception; s is the ATT error sent to the peer.
package com.telmerex.mobile.sdk.d1;

import com.telmerex.mobile.sdk.c1.p_2;

public class h_2 extends e_2 {
    public p_2 s;

    public h_2(String message) {
        super(message);
    }

    public h_2(Throwable cause) {
        super(cause);
    }

    public h_2(p_2 error) {
        super(error.name());
        this.s = error;
    }
}
