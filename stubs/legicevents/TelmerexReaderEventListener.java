// Stand-in for the Telmerex mobile SDK (outside code that can't be had): listener of a reader's events.
package legicevents;

import com.telmerex.mobile.sdk.api.types.LcMessageMode;
import com.telmerex.mobile.sdk.api.types.RfInterface;
import com.telmerex.mobile.sdk.api.types.TelmerexMobileSdkFileAddressingMode;

public interface TelmerexReaderEventListener {
    void onReaderConnect(long readerId, TelmerexMobileSdkFileAddressingMode fileAddressingMode, int readerType, RfInterface eventOccurredInterface);

    void onReaderAddedLcMessage(int messageNumber, RfInterface eventOccurredInterface);

    void onReaderLcMessagePolling(LcMessageMode messageMode, RfInterface eventOccurredInterface);

    void onLcMessageReceived(byte[] receivedBytes, LcMessageMode lcMessageMode, RfInterface eventOccurredInterface);
}
