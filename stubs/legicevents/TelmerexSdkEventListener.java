// Stand-in for the Telmerex mobile SDK (outside code that can't be had): listener of the SDK's key and RF interface events.
package legicevents;

import com.telmerex.mobile.sdk.api.types.RfInterface;
import com.telmerex.mobile.sdk.api.types.RfInterfaceState;
import com.telmerex.mobile.sdk.api.types.TelmerexMobileSdkFileAddressingMode;

public interface TelmerexSdkEventListener {
    void onSdkActivated(long keyId, TelmerexMobileSdkFileAddressingMode fileAddressingMode, RfInterface eventOccurredInterface);

    void onSdkDeactivated(long keyId, TelmerexMobileSdkFileAddressingMode fileAddressingMode, RfInterface eventOccurredInterface);

    void onRfInterfaceChange(RfInterface eventOccurredInterface, RfInterfaceState rfInterfaceState);
}
