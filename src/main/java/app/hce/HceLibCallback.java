/*
 * Binder IPC contract through which reports are sent to a client: raw data with a timestamp and
 * source byte, named data, an init signal and an integer status. Stub.asInterface returns the
 * local object for a same-process binder and a Proxy otherwise. Each Proxy method writes the
 * interface token and its arguments into a pooled Parcel and sends a one-way transaction (flag 1),
 * so it returns without a reply. Stub.onTransact checks the token, reads the arguments back in the
 * same order and dispatches to the subclass by transaction code.
 */
package app.hce;

import android.os.Parcel;

public interface HceLibCallback extends android.os.IInterface {    void onRawData(long timestamp, byte source, byte[] data)
        throws android.os.RemoteException;
    void onNamedData(long timestamp, byte source, String name, byte[] data)
            throws android.os.RemoteException;
    void onInit()
            throws android.os.RemoteException;
    void onStatus(int status)
            throws android.os.RemoteException;

    /** Local-side IPC implementation stub class. */
    public static abstract class Stub extends android.os.Binder
            implements HceLibCallback {
        /**
         * Interface token written by every Proxy call and checked by enforceInterface; both sides
         * must use the identical string or each call fails the check.
         */
        private static final java.lang.String DESCRIPTOR = "com.telmerex.mobile.sdk.plugin.telmerex_reader.hce.hce_lib.IHceLibCallback";

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an HceLibCallback interface,
         * generating a proxy if needed.
         */
        public static HceLibCallback asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof HceLibCallback))) {
                return ((HceLibCallback) iin);
            }
            return new Stub.Proxy(obj);
        }

        public static final int DEFAULT_FLAGS;

        static {
            DEFAULT_FLAGS = 0;
        }

        /**
         * The codes are onNamedData at FIRST_CALL_TRANSACTION + 0, onRawData at +1, onStatus at +2
         * and onInit at +3; a peer must use the same mapping, so renumbering them breaks the other
         * side.
         */
        private static final int TRANSACTION_onRawData = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);

        private static final int TRANSACTION_onNamedData = (android.os.IBinder.FIRST_CALL_TRANSACTION);

        private static final int TRANSACTION_onStatus = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);

        private static final int TRANSACTION_onInit = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws android.os.RemoteException {
            switch (code) {
                // Answers the framework's query for the interface descriptor.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_onRawData: {
                    data.enforceInterface(DESCRIPTOR);
                    // Read in the order the Proxy writes them; one-way, so no reply is written.
                    long timestamp = data.readLong();
                    byte source = data.readByte();
                    this.onRawData(timestamp, source, data.createByteArray());
                    return true;
                }
                case TRANSACTION_onNamedData: {
                    data.enforceInterface(DESCRIPTOR);
                    long timestamp = data.readLong();
                    byte source = data.readByte();
                    // The name sits between source and data because that is where the Proxy writes
                    // it.
                    String name = data.readString();
                    this.onNamedData(timestamp, source, name, data.createByteArray());
                    return true;
                }
                case TRANSACTION_onStatus: {
                    data.enforceInterface(DESCRIPTOR);
                    this.onStatus(data.readInt());
                    return true;
                }
                case TRANSACTION_onInit: {
                    data.enforceInterface(DESCRIPTOR);
                    this.onInit();
                    return true;
                }
            }
            // Unknown codes go to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Local proxy implementation for out-of-process Binder IPC.
         */
        public static class Proxy implements HceLibCallback {

            /**
             * All calls are sent through this binder, and asBinder returns it.
             */
            public android.os.IBinder remote;

            public Proxy(android.os.IBinder remote) {
                this.remote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return this.remote;
            }

            @Override
            public void onStatus(int status) throws android.os.RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);

                    _data.writeInt(status);
                    // Flag 1 is FLAG_ONEWAY and no reply parcel is passed, so the call does not
                    // wait for the receiver and does not see its exceptions.
                    if (!remote.transact(TRANSACTION_onStatus, _data, null, 1)) {

                        int defaultFlags = DEFAULT_FLAGS;
                    }

                } finally {
                    // The parcel goes back to the pool in finally, so a RemoteException from
                    // transact does not leak it.
                    _data.recycle();
                }
            }

            @Override
            public void onInit() throws android.os.RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);

                    // Only the interface token is sent, because onInit takes no arguments.
                    if (!remote.transact(TRANSACTION_onInit, _data, null, 1)) {

                        int defaultFlags = DEFAULT_FLAGS;
                    }

                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void onRawData(long timestamp, byte source, byte[] data) throws android.os.RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The write order timestamp, source, array must match the read order in the
                    // TRANSACTION_onRawData case of onTransact.
                    _data.writeLong(timestamp);
                    _data.writeByte(source);
                    _data.writeByteArray(data);
                    if (!remote.transact(TRANSACTION_onRawData, _data, null, 1)) {

                        int defaultFlags = DEFAULT_FLAGS;
                    }

                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void onNamedData(long timestamp, byte source, String name, byte[] data) throws android.os.RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(timestamp);
                    _data.writeByte(source);
                    // writeString accepts null, and the receiver then reads null.
                    _data.writeString(name);
                    _data.writeByteArray(data);
                    if (!remote.transact(TRANSACTION_onNamedData, _data, null, 1)) {

                        int defaultFlags = DEFAULT_FLAGS;
                    }

                } finally {
                    _data.recycle();
                }
            }
        }
    }

}
