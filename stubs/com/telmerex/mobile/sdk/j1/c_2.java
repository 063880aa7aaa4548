// Stand-in for the Telmerex mobile SDK: library source (LibSource).
package com.telmerex.mobile.sdk.j1;

public enum c_2 {
    LibSourceHce, LibSourceBle
}
