// Stand-in for the Telmerex mobile SDK: BLE library exception (BleException).
package com.telmerex.mobile.sdk.c1;

public class b_2 extends Exception {
    public b_2(String message) {
        super(message);
    }

    public b_2(Throwable cause) {
        super(cause);
    }

    public b_2(String message, Throwable cause) {
        super(message, cause);
    }
}
