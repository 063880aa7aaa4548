// Stand-in for the Telmerex mobile SDK (outside code that can't be had): the SDK manager interface.
package q8;

import com.telmerex.mobile.sdk.api.exception.TelmerexMobileSdkException;
import com.telmerex.mobile.sdk.api.types.LcConfirmationMethod;
import com.telmerex.mobile.sdk.api.types.LcMessageMode;
import com.telmerex.mobile.sdk.api.types.RfInterface;
import com.telmerex.mobile.sdk.api.types.RfInterfaceState;
import com.telmerex.mobile.sdk.api.types.TelmerexMobileSdkPushType;
import com.telmerex.mobile.sdk.api.types.TelmerexNeonFileState;

import java.util.List;

import neonfile.NeonFile;
import sdkfiles.SdkFile;

public interface a_2 {
    /** Registers a listener; it gets the events of each listener interface it implements. */
    void addListener(Object listener);

    void start(long mobileAppId, String user, String password, String serverUrl) throws TelmerexMobileSdkException;

    void startRegistration(String id, LcConfirmationMethod method);

    void confirmRegistration(String token);

    void unregister();

    boolean isRegistered() throws TelmerexMobileSdkException;

    List<NeonFile> getFiles(TelmerexNeonFileState state) throws TelmerexMobileSdkException;

    void activateFile(SdkFile file) throws TelmerexMobileSdkException;

    void deactivateFile(SdkFile file) throws TelmerexMobileSdkException;

    void requestAddFile(SdkFile file, List<y8.c_2> attributes) throws TelmerexMobileSdkException;

    void synchronize() throws TelmerexMobileSdkException;

    int getPendingMessagesCount() throws TelmerexMobileSdkException;

    void sendData(byte[] data, SdkFile file) throws TelmerexMobileSdkException;

    void sendMessage(byte[] message, LcMessageMode mode, RfInterface rfInterface) throws TelmerexMobileSdkException;

    void setPushToken(String token, TelmerexMobileSdkPushType type) throws TelmerexMobileSdkException;

    String getVersion();

    RfInterfaceState getRfInterfaceState(RfInterface rfInterface);

    void activateRfInterface(RfInterface rfInterface) throws TelmerexMobileSdkException;

    void deactivateRfInterface(RfInterface rfInterface) throws TelmerexMobileSdkException;
}
