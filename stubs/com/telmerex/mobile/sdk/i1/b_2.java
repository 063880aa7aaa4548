// Stand-in for the Telmerex mobile SDK: HCE service manager exception.
package com.telmerex.mobile.sdk.i1;

public class b_2 extends Exception {
    public b_2(String message) {
        super(message);
    }

    public b_2(Throwable cause) {
        super(cause);
    }
}
