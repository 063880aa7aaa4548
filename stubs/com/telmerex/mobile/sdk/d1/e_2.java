// Stand-in for the Telmerex mobile SDK: GATT exception (GattException).
package com.telmerex.mobile.sdk.d1;

public class e_2 extends Exception {
    public e_2(String message) {
        super(message);
    }

    public e_2(Throwable cause) {
        super(cause);
    }

    public e_2(String message, Throwable cause) {
        super(message, cause);
    }
}
