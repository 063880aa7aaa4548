// Stand-in for the Telmerex mobile SDK: ATT error, a() is its ATT status code.
package com.telmerex.mobile.sdk.c1;

public enum p_2 {
    AttErrorInsufficientResources(0x11), AttErrorInvalidHandle(0x01), AttErrorInvalidOffset(0x07), AttErrorWriteNotPermitted(0x03);

    private final int code;

    p_2(int code) {
        this.code = code;
    }

    public int a() {
        return code;
    }
}
