/*
 * Binder IPC contract for the exchange service a client calls: it registers an APDU handler,
 * unregisters a client callback, checks an AID for an app, sends responses and APDUs, and sets a
 * mode. Unlike the callback interfaces, every Proxy2 call here is synchronous. It sends with
 * DEFAULT_FLAGS (0), waits for a reply parcel and calls readException, so a failure reported by
 * the service is rethrown locally; checkAid also reads back a boolean encoded as an int.
 * Stub.onTransact is the receiving half: it reads each argument list in Proxy2's order, calls the
 * subclass and writes writeNoException before any result. Two extra codes have no interface method
 * and clear the APDU handler or the callback by passing null.
 */
package app.hce;

import android.os.IBinder;
import android.os.Parcel;

public interface HceLibExchangeService extends android.os.IInterface {
    void unregisterCallback(HceLibCallback callback)
            throws android.os.RemoteException;

    void registerApduHandler(ApduHandlerCallback apduHandler)
            throws android.os.RemoteException;

    /**
     * Returns the service's boolean answer; the proxy names the third parameter appName and the
     * last one aid.
     */
    boolean checkAid(long timestamp, byte appId, java.lang.String receiver, byte[] data)
            throws android.os.RemoteException;

    void sendResponse(byte[] apdu)
            throws android.os.RemoteException;

    void sendApdu(long timestamp, byte appId, byte[] data)
            throws android.os.RemoteException;

    void setMode(int mode)
            throws android.os.RemoteException;

    /**
     * Local-side IPC implementation stub class.
     */
    public static abstract class Stub extends android.os.Binder implements HceLibExchangeService {
        /**
         * The interface token that Proxy2 writes and onTransact enforces; both ends must use the
         * identical string.
         */
        private static final java.lang.String DESCRIPTOR = "com.telmerex.mobile.sdk.plugin.telmerex_reader.hce.hce_lib.IHceLibExchangeServiceInterface";

        /**
         * Construct the stub at attach it to the interface.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an HceLibExchangeService interface,
         * generating a proxy if needed.
         */
        public static HceLibExchangeService asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof HceLibExchangeService))) {
                return ((HceLibExchangeService) iin);
            }
            // Proxy2 is returned only when the binder is not a local HceLibExchangeService in this
            // process.
            return new Proxy2(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        /**
         * Zero makes an ordinary two-way call that waits for the reply, unlike the one-way flag
         * used by the callback interfaces.
         */
        public static final int DEFAULT_FLAGS;

        static {
            DEFAULT_FLAGS = 0;
        }

        /**
         * The codes run from FIRST_CALL_TRANSACTION + 0 (unregisterCallback) to + 7 (setMode); any
         * peer must use the same numbering.
         */
        static final int TRANSACTION_sendApdu =
                (android.os.IBinder.FIRST_CALL_TRANSACTION + 6);

        static final int TRANSACTION_setMode =
                (android.os.IBinder.FIRST_CALL_TRANSACTION + 7);

        static final int TRANSACTION_sendResponse = (android.os.IBinder.FIRST_CALL_TRANSACTION + 5);

        static final int TRANSACTION_checkAid = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);

        /**
         * onTransact handles this code by clearing the registered handler.
         */
        static final int TRANSACTION_clearApduHandler =
                (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);

        static final int TRANSACTION_registerApduHandler =
                (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);

        static final int TRANSACTION_clearCallback =
                (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);

        static final int TRANSACTION_unregisterCallback =
                (IBinder.FIRST_CALL_TRANSACTION);

        /**
         * Local proxy implementation for out-of-process Binder IPC.
         */
        public static class Proxy2 implements HceLibExchangeService {
            /**
             * The binder to the service; every transaction goes through it.
             */
            public IBinder remote;

            public Proxy2(IBinder remote) {
                this.remote = remote;
            }

            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            @SuppressWarnings("UnnecessaryLocalVariable")
            public void unregisterCallback(HceLibCallback callback) throws android.os.RemoteException {
                Parcel _data = Parcel.obtain();
                // A reply parcel is needed even for a void call, because readException reads the
                // status the service writes with writeNoException.
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A null callback is sent as a null binder.
                    _data.writeStrongBinder(((callback != null) ? (callback.asBinder()) : null));
                    if (!remote.transact(TRANSACTION_unregisterCallback, _data, _reply, DEFAULT_FLAGS)) {
                        int defaultFlags = DEFAULT_FLAGS;
                    }
                    // Rethrows any exception the service reported; this must come before any
                    // result is read.
                    _reply.readException();
                } finally {
                    // Both pooled parcels are recycled even when transact or readException throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            @SuppressWarnings("UnnecessaryLocalVariable")
            public void registerApduHandler(ApduHandlerCallback apduHandler) throws android.os.RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A null handler is sent as a null binder, which onTransact turns back into
                    // null through asInterface.
                    _data.writeStrongBinder(((apduHandler != null) ? (apduHandler.asBinder()) : null));
                    if (!remote.transact(TRANSACTION_registerApduHandler, _data, _reply, DEFAULT_FLAGS)) {
                        int defaultFlags = DEFAULT_FLAGS;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            @SuppressWarnings("UnnecessaryLocalVariable")
            public boolean checkAid(long timestamp, byte appId, String appName, byte[] aid) throws android.os.RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The order timestamp, appId, appName, aid must match the reads in the
                    // checkAid case of onTransact.
                    _data.writeLong(timestamp);
                    _data.writeByte(appId);
                    _data.writeString(appName);
                    _data.writeByteArray(aid);

                    if (!remote.transact(TRANSACTION_checkAid, _data, _reply, DEFAULT_FLAGS)) {
                        int defaultFlags = DEFAULT_FLAGS;
                    }
                    _reply.readException();
                    // The boolean comes back as an int, and any non-zero value counts as true,
                    // which matches the 1 or 0 written by onTransact.
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override

            public void setMode(int mode)

                    throws android.os.RemoteException {

                Parcel _data = Parcel.obtain();

                Parcel _reply = Parcel.obtain();

                try {

                    _data.writeInterfaceToken(DESCRIPTOR);

                    _data.writeInt(mode);

                    // Two-way call: setMode returns only after the service has run its setMode and
                    // replied.
                    if (!remote.transact(Stub.TRANSACTION_setMode, _data, _reply, DEFAULT_FLAGS)) {

                        int defaultFlags = DEFAULT_FLAGS;

                    }

                    _reply.readException();

                } finally {

                    _reply.recycle();

                    _data.recycle();

                }

            }

            @Override
            @SuppressWarnings("UnnecessaryLocalVariable")
            public void sendResponse(byte[] response) throws android.os.RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A null response is written as a null marker and arrives as null.
                    _data.writeByteArray(response);
                    if (!remote.transact(Stub.TRANSACTION_sendResponse, _data, _reply, DEFAULT_FLAGS)) {
                        int defaultFlags = DEFAULT_FLAGS;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            @SuppressWarnings("UnnecessaryLocalVariable")
            public void sendApdu(long timestamp, byte appId, byte[] apdu) throws android.os.RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Same order as the reads in the sendApdu case of onTransact: timestamp,
                    // appId, apdu.
                    _data.writeLong(timestamp);
                    _data.writeByte(appId);
                    _data.writeByteArray(apdu);

                    if (!remote.transact(TRANSACTION_sendApdu, _data, _reply, DEFAULT_FLAGS)) {

                        int defaultFlags = DEFAULT_FLAGS;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    // Answers the framework's query for the interface descriptor.
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_sendApdu: {
                    data.enforceInterface(DESCRIPTOR);
                    // Reads follow Proxy2.sendApdu's write order; reading out of order would
                    // misparse the parcel.
                    final long timestamp = data.readLong();

                    final byte appId = data.readByte();

                    final byte[] apdu =  data.createByteArray();
                    this.sendApdu(timestamp, appId, apdu);

                    // Written after the implementation returns; the proxy's readException consumes
                    // it.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setMode: {

                    data.enforceInterface(DESCRIPTOR);

                    final int mode = data.readInt();

                    this.setMode(mode);

                    reply.writeNoException();

                    return true;

                }

                case TRANSACTION_checkAid: {
                    data.enforceInterface(DESCRIPTOR);
                    long timestamp = data.readLong();
                    byte appId = data.readByte();
                    String appName = data.readString();
                    byte[] aid = data.createByteArray();


                    boolean _result = this.checkAid(timestamp, appId, appName, aid);
                    reply.writeNoException();
                    // writeNoException must come before the result, because the proxy reads the
                    // exception header first and the int after it.
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }

                case TRANSACTION_sendResponse: {
                    data.enforceInterface(DESCRIPTOR);
                    final byte[] apduResponse;
                    apduResponse = data.createByteArray();
                    this.sendResponse(apduResponse);
                    reply.writeNoException();
                    return true;
                }

                case TRANSACTION_registerApduHandler: {
                    data.enforceInterface(DESCRIPTOR);
                    final ApduHandlerCallback apduHandler;
                    // asInterface yields the local Stub when the handler lives in this process and
                    // an ApduHandlerCallback proxy otherwise; a null binder yields null.
                    apduHandler = ApduHandlerCallback.Stub.asInterface(data.readStrongBinder());
                    this.registerApduHandler(apduHandler);
                    reply.writeNoException();
                    return true;
                }

                case TRANSACTION_clearApduHandler: {
                    data.enforceInterface(DESCRIPTOR);
                    ApduHandlerCallback.Stub.asInterface(data.readStrongBinder());
                    // The received binder is ignored; the handler is cleared.
                    this.registerApduHandler(null);
                    reply.writeNoException();
                    return true;
                }

                case TRANSACTION_unregisterCallback: {
                    data.enforceInterface(DESCRIPTOR);
                    final HceLibCallback callback;
                    // Converted in the same way as the APDU handler: local object, proxy, or null
                    // for a null binder.
                    callback = HceLibCallback.Stub.asInterface(data.readStrongBinder());
                    this.unregisterCallback(callback);
                    reply.writeNoException();
                    return true;
                }

                case TRANSACTION_clearCallback: {
                    data.enforceInterface(DESCRIPTOR);
                    HceLibCallback.Stub.asInterface(data.readStrongBinder());
                    // The received binder is ignored; the callback is cleared.
                    this.unregisterCallback(null);
                    reply.writeNoException();
                    return true;
                }
            }
            // Codes not handled above fall back to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }
    }
}
