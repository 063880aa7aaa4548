// Stand-in for the Telmerex mobile SDK (outside code that can't be had): builds a status from an error code and an internal error.
package qf;

import com.telmerex.mobile.sdk.api.types.TelmerexMobileSdkError;
import com.telmerex.mobile.sdk.api.types.TelmerexMobileSdkErrorReason;
import com.telmerex.mobile.sdk.s0.h_2;

public final class b_2 {
    public static c_2 a(TelmerexMobileSdkError error, h_2 internal) {
        if (error == TelmerexMobileSdkError.OK) {
            return c_2.OK;
        }
        return c_2.sdkError(TelmerexMobileSdkErrorReason.SdkError.ERROR, internal.info.message);
    }
}
