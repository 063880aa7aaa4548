// Stand-in for the Telmerex mobile SDK (outside code that can't be had): the status of an SDK operation (also reached as qf.c_2).
package sdkstatus;

import com.telmerex.mobile.sdk.api.types.TelmerexMobileSdkErrorReason;

public class SdkStatus {
    public final TelmerexMobileSdkErrorReason reason;

    public SdkStatus(TelmerexMobileSdkErrorReason reason) {
        this.reason = reason;
    }

    /** True when the operation succeeded (no reason). */
    public boolean a() { return reason == null; }

    public TelmerexMobileSdkErrorReason getB() { return reason; }
}
