// Stand-in for the Telmerex mobile SDK (outside code that can't be had): the status under its internal name.
package qf;

import com.telmerex.mobile.sdk.api.types.TelmerexMobileSdkErrorReason;
import com.telmerex.mobile.sdk.api.types.TelmerexMobileSdkErrorReason.SdkError;
import com.telmerex.mobile.sdk.api.exception.TelmerexMobileSdkException;

public class c_2 extends sdkstatus.SdkStatus {
    public static final c_2 OK = new c_2(null);

    public c_2(TelmerexMobileSdkErrorReason reason) {
        super(reason);
    }

    public static c_2 sdkError(SdkError error, String text) {
        return new c_2(new a_2(TelmerexMobileSdkErrorReason.Type.SDK_ERROR, 0, text, error));
    }

    public static TelmerexMobileSdkException exception(SdkError error, String text) {
        return new TelmerexMobileSdkException(sdkError(error, text));
    }
}
