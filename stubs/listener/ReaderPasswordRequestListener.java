// Stand-in for the Telmerex mobile SDK (outside code that can't be had): listener of a reader's password requests.
package listener;

import com.telmerex.mobile.sdk.api.types.RfInterface;

public interface ReaderPasswordRequestListener {
    void onReaderPasswordRequest(byte[] data, RfInterface rfInterface);
}
