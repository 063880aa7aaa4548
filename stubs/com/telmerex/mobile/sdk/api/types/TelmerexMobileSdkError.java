// Stand-in for the Telmerex mobile SDK (outside code that can't be had): an SDK type.
package com.telmerex.mobile.sdk.api.types;

public enum TelmerexMobileSdkError { OK, GENERAL_ERROR }
