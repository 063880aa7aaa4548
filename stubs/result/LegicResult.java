// Stand-in for the Telmerex mobile SDK (outside code that can't be had): the result of a registration request.
package result;

import com.telmerex.mobile.sdk.api.types.TelmerexMobileSdkError;

public class LegicResult {
    public final boolean success;
    public final Object payload;
    public final TelmerexMobileSdkError errorCode;

    public LegicResult(boolean success, Object payload, TelmerexMobileSdkError errorCode) {
        this.success = success;
        this.payload = payload;
        this.errorCode = errorCode;
    }

    public boolean isSuccess() { return success; }
}
