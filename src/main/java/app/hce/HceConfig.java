/*
 * Holds a serial number, a mode and a service state, and derives an application identifier string
 * from the first two; every new instance starts in ServiceStateInit.
 */
package app.hce;

import hcelib.HexUtil;

public class HceConfig {
    public long serialNumber;
    public com.telmerex.mobile.sdk.j1.b_2 mode;
    public com.telmerex.mobile.sdk.h1.g_2 state;

    public HceConfig(long serialNumber, com.telmerex.mobile.sdk.j1.b_2 mode) {
        this.serialNumber = serialNumber;
        this.mode = mode;
        this.state = com.telmerex.mobile.sdk.h1.g_2.ServiceStateInit;
    }

    // Fixed prefix, hex-encoded serial number, mode byte and zero padding.
    public String buildAid() throws com.telmerex.mobile.sdk.i1.a_2 {
        // Only MobileAppIdMode maps to 01; every other mode gives 00.
        int modeIdentifier = 0;
        switch (mode) {
            case MobileAppIdMode:
                modeIdentifier = 1;
                break;
            default:
                modeIdentifier = 0;
                break;
        }

        try {
            // Any failure during the hex conversion is wrapped in the declared exception, so
            // callers handle a single checked type.
            return  "A0000003570007" + HexUtil.toHex(HexUtil.lowerLongToBytes(serialNumber)) + String.format("%02X", (byte)modeIdentifier) + "00000000";
        }catch (Exception ex){
            throw new com.telmerex.mobile.sdk.i1.a_2(ex);
        }
    }

    public boolean isEnabled() {
        return this.state == com.telmerex.mobile.sdk.h1.g_2.ServiceStateEnabled;
    }
}
