// Stand-in for the Telmerex mobile SDK (outside code that can't be had): listener of back-end events (sync, add-file requests, changed files).
package sdklisteners;

import com.telmerex.mobile.sdk.api.exception.TelmerexMobileSdkException;

public interface BackendCallbacks {
    void onBackendSynchronizeStart();

    void onBackendSynchronizeDone(qf.c_2 status) throws TelmerexMobileSdkException;

    void onBackendRequestAddFileDone(qf.c_2 status);

    void onBackendFileChanged(y8.a_2 file);
}
