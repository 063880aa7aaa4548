// Stand-in for the Telmerex mobile SDK: HCE library exception.
package com.telmerex.mobile.sdk.h1;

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
