package hcelib;

/** Receives the HCE state machine's states and the NFC adapter's state. */
public interface HceStateListener {
    void onHceState(com.telmerex.mobile.sdk.h1.c_2 hceState);

    void onNfcAdapterState(com.telmerex.mobile.sdk.h1.d_2 nfcAdapterState);
}
