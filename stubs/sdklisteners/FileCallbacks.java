// Stand-in for the Telmerex mobile SDK (outside code that can't be had): listener of a reader's file reads and writes.
package sdklisteners;

import com.telmerex.mobile.sdk.api.types.RfInterface;

public interface FileCallbacks {
    void onReaderReadFile(y8.a_2 file, RfInterface rfInterface);

    void onReaderWriteFile(y8.a_2 file, RfInterface rfInterface);

    void onReaderReadSubFile(qf.g_2 subFile, y8.a_2 file, RfInterface rfInterface);

    void onReaderWriteSubFile(qf.g_2 subFile, y8.a_2 file, RfInterface rfInterface);
}
