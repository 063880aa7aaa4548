// Stand-in for the Telmerex mobile SDK's push type (outside code that can't be had).
package com.telmerex.mobile.sdk.j0;

public enum o_2 { NONE, FCM }
