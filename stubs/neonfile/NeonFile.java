// Stand-in for the Telmerex mobile SDK (outside code that can't be had): the key file as the SDK hands it out.
package neonfile;

import com.telmerex.mobile.sdk.api.types.TelmerexNeonFileState;

public class NeonFile extends y8.a_2 {
    public NeonFile(byte[] id, String definition, String name, long projectId, String metadata, TelmerexNeonFileState state) {
        super(id, definition, name, projectId, metadata, state);
    }
}
