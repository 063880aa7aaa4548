// Stand-in for the Telmerex mobile SDK (outside code that can't be had): the key file under its internal name.
package y8;

import com.telmerex.mobile.sdk.api.types.TelmerexNeonFileState;

public abstract class a_2 extends sdkfiles.SdkFile {
    protected a_2(byte[] id, String definition, String name, long projectId, String metadata, TelmerexNeonFileState state) {
        super(id, definition, name, projectId, metadata, state);
    }
}
