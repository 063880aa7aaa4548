// Stand-in for the Telmerex mobile SDK's in-process HCE exchange service: reader APDUs become HCE library callbacks,
// and the library's responses go back to the registered APDU handler.
package com.telmerex.mobile.sdk.services.nfc.hce;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import java.util.Arrays;
import java.util.UUID;

import app.hce.ApduHandlerCallback;
import app.hce.HceLibCallback;
import app.hce.HceLibExchangeService;
import hcelib.HexUtil;

public class NfcHceExchange extends Service {
    /** AID: this prefix, the serial number (4 bytes), the mode byte and 4 zero bytes. */
    static final String AID_PREFIX = "A0000003570007";

    public final Exchange binder = new Exchange();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public static class Exchange extends HceLibExchangeService.Stub {
        private HceLibCallback callback;
        private ApduHandlerCallback apduHandler;
        private boolean selected;
        private long serialNumber;
        private byte mode;
        private String sessionUuid;
        public int exchangeMode;

        /** Transaction +0: the library registers its callback with it. */
        @Override
        public synchronized void unregisterCallback(HceLibCallback callback) {
            this.callback = callback;
        }

        @Override
        public synchronized void registerApduHandler(ApduHandlerCallback apduHandler) {
            this.apduHandler = apduHandler;
        }

        @Override
        public boolean checkAid(long timestamp, byte appId, String receiver, byte[] aid) {
            return HexUtil.toHex(aid).startsWith(AID_PREFIX);
        }

        @Override
        public void sendResponse(byte[] apdu) throws RemoteException {
            ApduHandlerCallback handler = apduHandler;
            if (handler != null) {
                handler.onApduReceived(apdu);
            }
        }

        /**
         * A SELECT of one of the library's AIDs starts a session for its serial number and mode. Every APDU marks the
         * reader as connected, and the APDUs of a selected service go to the library as named data.
         */
        @Override
        public void sendApdu(long timestamp, byte appId, byte[] apdu) throws RemoteException {
            HceLibCallback lib = callback;
            if (lib == null || apdu == null) {
                return;
            }
            if (apdu.length > 5 && apdu[1] == (byte) 0xA4 && apdu[2] == 0x04) {
                String aid = HexUtil.toHex(Arrays.copyOfRange(apdu, 5, Math.min(apdu.length, 5 + (apdu[4] & 0xFF))));
                selected = aid.length() == 32 && aid.startsWith(AID_PREFIX);
                if (selected) {
                    serialNumber = Long.parseLong(aid.substring(14, 22), 16);
                    mode = (byte) Integer.parseInt(aid.substring(22, 24), 16);
                    sessionUuid = UUID.randomUUID().toString();
                }
            }
            lib.onRawData(timestamp, appId, apdu);
            if (selected) {
                lib.onNamedData(serialNumber, mode, sessionUuid, apdu);
            }
        }

        @Override
        public void setMode(int mode) {
            this.exchangeMode = mode;
        }

        /** The reader left: the session ends. */
        public void deactivated(int reason) throws RemoteException {
            selected = false;
            HceLibCallback lib = callback;
            if (lib != null) {
                lib.onStatus(reason);
            }
        }
    }
}
