// Stand-in for the Telmerex mobile SDK: GATT service in wrong state (GattServiceStateException).
package com.telmerex.mobile.sdk.d1;

public class l_2 extends e_2 {
    public l_2(String message) {
        super(message);
    }
}
