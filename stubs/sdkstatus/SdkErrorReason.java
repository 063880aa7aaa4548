// Stand-in for the Telmerex mobile SDK (outside code that can't be had): the reason of a failed status (also reached as qf.a_2).
package sdkstatus;

import com.telmerex.mobile.sdk.api.types.TelmerexMobileSdkErrorReason;

public class SdkErrorReason implements TelmerexMobileSdkErrorReason {
    public final Type type;
    public final int code;
    public final String reasonText;
    public final SdkError sdkError;

    public SdkErrorReason(Type type, int code, String reasonText, SdkError sdkError) {
        this.type = type;
        this.code = code;
        this.reasonText = reasonText;
        this.sdkError = sdkError;
    }

    @Override
    public String toString() {
        return type + " " + (type == Type.SDK_ERROR ? sdkError : code) + ": " + reasonText;
    }
}
