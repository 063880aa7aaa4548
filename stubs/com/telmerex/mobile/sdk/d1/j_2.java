// Stand-in for the Telmerex mobile SDK: GATT service could not be built (GattServiceAddException).
package com.telmerex.mobile.sdk.d1;

public class j_2 extends Exception {
    public j_2(String message) {
        super(message);
    }
}
