// Stand-in for the Telmerex mobile SDK: GATT service exists (GattServiceExistsException).
package com.telmerex.mobile.sdk.d1;

public class i_2 extends e_2 {
    public i_2(String message) {
        super(message);
    }
}
