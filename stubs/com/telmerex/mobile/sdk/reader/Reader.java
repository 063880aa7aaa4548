// Stand-in for an access reader (a device), triggered by the start driver or a test.
package com.telmerex.mobile.sdk.reader;

import com.telmerex.mobile.sdk.api.types.RfInterface;
import com.telmerex.mobile.sdk.api.types.RfInterfaceState;

import neonfile.NeonFile;

/**
 * A reader of one project. Presented to the phone it connects over an activated RF interface, reads the
 * activated key file of its project (a project marker is no key) and answers with an access reply:
 * message type 3, control code 1 when access is granted, 7 (no key or wrong key) when it is denied.
 */
public final class Reader {
    public final long readerId;
    public final long projectId;

    public Reader(long readerId, long projectId) {
        this.readerId = readerId;
        this.projectId = projectId;
    }

    /** Returns the reply sent to the phone, or null when the phone's interface is not activated. */
    public byte[] present(g.a_2 sdk, RfInterface rfInterface) {
        if (sdk.getRfInterfaceState(rfInterface) != RfInterfaceState.ACTIVATED) {
            return null;
        }
        sdk.readerConnect(readerId, rfInterface);
        NeonFile key = null;
        for (NeonFile file : sdk.files) {
            if (file.isActivated() && file.getProjectId() == projectId && !"PROJECT_MARKER".equals(file.b())) {
                key = file;
            }
        }
        if (key != null) {
            sdk.readerReadFile(key, rfInterface);
        }
        byte[] reply = {1, 3, 0, 0, (byte) (key != null ? 1 : 7)};
        sdk.readerMessage(reply, rfInterface);
        return reply;
    }

    /** The reader asks the app for user interaction (a four-byte request). */
    public void ask(g.a_2 sdk, RfInterface rfInterface) {
        sdk.readerConnect(readerId, rfInterface);
        sdk.readerMessage(new byte[]{1, 17, 0, 0}, rfInterface);
    }
}
