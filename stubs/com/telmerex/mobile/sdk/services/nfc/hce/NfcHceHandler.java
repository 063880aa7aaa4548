// Stand-in for the Telmerex mobile SDK's HCE service: reader APDUs go to the in-process exchange service, which
// answers through the APDU handler registered here.
package com.telmerex.mobile.sdk.services.nfc.hce;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.nfc.cardemulation.HostApduService;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.SystemClock;

import app.hce.ApduHandlerCallback;
import app.hce.HceLibExchangeService;

public class NfcHceHandler extends HostApduService {
    private HceLibExchangeService exchange;

    private final ApduHandlerCallback.Stub apduHandler = new ApduHandlerCallback.Stub() {
        @Override
        public void onApduReceived(byte[] apdu) {
            sendResponseApdu(apdu);
        }
    };

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            exchange = HceLibExchangeService.Stub.asInterface(binder);
            try {
                exchange.registerApduHandler(apduHandler);
            } catch (RemoteException e) {
                exchange = null;
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            exchange = null;
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        bindService(new Intent(this, NfcHceExchange.class), connection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onDestroy() {
        unbindService(connection);
        super.onDestroy();
    }

    /** The answer comes later through sendResponseApdu; no exchange yet means no answer. */
    @Override
    public byte[] processCommandApdu(byte[] apdu, Bundle extras) {
        try {
            if (exchange != null) {
                exchange.sendApdu(SystemClock.elapsedRealtime(), (byte) 0, apdu);
            }
        } catch (RemoteException e) {
            // the reader gets no answer
        }
        return null;
    }

    @Override
    public void onDeactivated(int reason) {
        try {
            if (exchange instanceof NfcHceExchange.Exchange) {
                ((NfcHceExchange.Exchange) exchange).deactivated(reason);
            }
        } catch (RemoteException e) {
            // the session is over either way
        }
    }
}
