// Stand-in for the Telmerex mobile SDK: GATT service not found (GattServiceNotFoundException).
package com.telmerex.mobile.sdk.d1;

public class k_2 extends e_2 {
    public k_2(String message) {
        super(message);
    }
}
