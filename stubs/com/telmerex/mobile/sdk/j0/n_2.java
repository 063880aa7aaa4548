// Stand-in for the Telmerex mobile SDK's phone OS type (outside code that can't be had).
package com.telmerex.mobile.sdk.j0;

public enum n_2 { ANDROID, IOS }
