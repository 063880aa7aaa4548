// Stand-in for the Telmerex mobile SDK (outside code that can't be had): the error reason under its internal name.
package qf;

import sdkstatus.SdkErrorReason;

public class a_2 extends SdkErrorReason {
    public a_2(Type type, int code, String text, SdkError sdkError) {
        super(type, code, text, sdkError);
    }

    public Type getA_5() { return type; }

    public int getB() { return code; }

    public String getC() { return reasonText; }

    public SdkError a() { return sdkError; }
}
