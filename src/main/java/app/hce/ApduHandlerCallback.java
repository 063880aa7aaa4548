/*
 * Binder IPC contract for a one-way callback that hands a received APDU byte array to a listener,
 * which may live in another process. A caller gets an instance through Stub.asInterface: in the
 * same process it receives the local Stub itself, otherwise a Proxy that marshals the array into a
 * Parcel and sends it as a one-way transaction. On the receiving side Stub.onTransact checks the
 * interface token, rebuilds the array and calls the subclass's onApduReceived.
 */
package app.hce;

public interface ApduHandlerCallback extends android.os.IInterface {

    void onApduReceived(byte[] apdu) throws android.os.RemoteException;

    abstract class Stub extends android.os.Binder implements ApduHandlerCallback {
        private static final java.lang.String DESCRIPTOR = "com.telmerex.mobile.sdk.plugin.telmerex_reader.hce.hce_lib.IHceApduHandlerCallback";
        public static final int DEFAULT_FLAGS;
        /**
         * Proxy and onTransact must agree on this code; it is FIRST_CALL_TRANSACTION + 1, so the
         * bare FIRST_CALL_TRANSACTION code is handled as a separate case below.
         */
        static final int TRANSACTION_onApduReceived = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);

        static {
            DEFAULT_FLAGS = 0;
        }

        public Stub() {
            // Registering this object under DESCRIPTOR is what lets queryLocalInterface in
            // asInterface find it, so same-process callers skip the proxy.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static ApduHandlerCallback asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof ApduHandlerCallback))) {
                return ((ApduHandlerCallback) iin);
            }
            return new ApduHandlerCallback.Stub.Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case android.os.IBinder.FIRST_CALL_TRANSACTION: {
                    // enforceInterface throws if the interface token at the head of the parcel
                    // does not match DESCRIPTOR.
                    data.enforceInterface(DESCRIPTOR);
                    // The string argument is read and discarded.
                    data.readString();
                    return true;
                }
                case TRANSACTION_onApduReceived: {
                    data.enforceInterface(DESCRIPTOR);
                    final byte[] apdu;
                    // createByteArray returns null when the sender wrote a null array, so
                    // onApduReceived can receive null.
                    apdu = data.createByteArray();
                    this.onApduReceived(apdu);
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        public static class Proxy implements ApduHandlerCallback {
            public android.os.IBinder mRemote;

            public Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onApduReceived(byte[] apdu) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(apdu);
                    // With FLAG_ONEWAY and no reply parcel, transact returns without waiting, and
                    // exceptions thrown by the receiver are not reported back to this caller.
                    if (!this.mRemote.transact(Stub.TRANSACTION_onApduReceived, _data, null, android.os.IBinder.FLAG_ONEWAY)) {
                        int defaultFlags = Stub.DEFAULT_FLAGS;
                    }
                } finally {
                    // The parcel comes from a pool through obtain, so it is returned in finally
                    // even when transact throws.
                    _data.recycle();
                }
            }
        }
    }
}
