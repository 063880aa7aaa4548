// Stand-in for the Telmerex mobile SDK's device security category (outside code that can't be had).
package com.telmerex.mobile.sdk.s0;

public enum i_2 { LOW, HIGH }
