// Stand-in for the Telmerex mobile SDK (outside code that can't be had): the reason of a failed status.
package com.telmerex.mobile.sdk.api.types;

public interface TelmerexMobileSdkErrorReason {
    enum Type { HTTP_ERROR, BACKEND_ERROR, SDK_ERROR }

    enum SdkError {
        OK, ERROR, WRONG_PARAMETER, NOT_STARTED, FILE_NOT_FOUND, FILE_IN_WRONG_STATE, INTERFACE_NOT_REGISTERED,
        BACKEND_CONFIG_ERROR, BACKEND_COMMUNICATION_ERROR, SDK_NOT_REGISTERED, LC_MESSAGE_QUEUE_FULL,
        LC_MESSAGE_QUEUE_BACKEND_FULL, PASSWORD_QUEUE_FULL, DEVICE_STORAGE_FULL
    }
}
