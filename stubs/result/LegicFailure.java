// Stand-in for the Telmerex mobile SDK (outside code that can't be had): the payload of a failed registration result.
package result;

import com.telmerex.mobile.sdk.api.types.TelmerexMobileSdkErrorReason.SdkError;

public class LegicFailure {
    public final String reason;
    public final SdkError error;

    public LegicFailure(String reason, SdkError error) {
        this.reason = reason;
        this.error = error;
    }
}
