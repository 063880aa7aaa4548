// Stand-in for the Telmerex mobile SDK: characteristic not found.
package com.telmerex.mobile.sdk.d1;

public class c_2 extends e_2 {
    public c_2(String message) {
        super(message);
    }
}
