// Stand-in for the Telmerex mobile SDK: id mode of a service (IdMode).
package com.telmerex.mobile.sdk.j1;

public enum b_2 {
    MobileAppIdMode, ProjectIdMode
}
