// Stand-in for the Telmerex mobile SDK (outside code that can't be had): an exception that carries an internal error.
package com.telmerex.mobile.sdk.s0;

public class g_2 extends Exception {
    public final h_2 error;

    public g_2(h_2 error, Throwable cause) {
        super(error.info.message, cause);
        this.error = error;
    }

    public h_2 a() { return error; }
}
