// Stand-in for the Telmerex mobile SDK: AID could not be built.
package com.telmerex.mobile.sdk.i1;

public class a_2 extends Exception {
    public a_2(Throwable cause) {
        super(cause);
    }
}
