// Stand-in for the Telmerex mobile SDK (outside code that can't be had): core error kinds with their numeric ids.
package com.telmerex.mobile.sdk.q;

public enum a_2 {
    GENERAL_ERROR;

    public int a() { return ordinal() + 1; }
}
