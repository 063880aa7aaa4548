/*
 * Connects the SDK to a BLE GATT setup. initialize must run first: it creates the BleManager,
 * builds the two base service UUIDs from project id 0, and starts the manager when Bluetooth is
 * usable. Later calls map a 32-bit project id and id mode to a service UUID through
 * buildServiceUuid, then add, query or remove that service on the manager; while started is false
 * they skip the manager and return false. onStateChanged receives manager state changes,
 * translates them into library states for the registered LibStateHandler, and closes the matching
 * channel session on disconnect. Lower-level d1 exceptions are rethrown as c1.b_2 or as the Ble
 * service exceptions.
 */
package ble.gatt;

import android.content.Context;
import android.os.Build;

import com.telmerex.mobile.sdk.ble.BleAccess;
import com.telmerex.mobile.sdk.ble.BleServiceExistsException;
import com.telmerex.mobile.sdk.ble.BleServiceNotFoundException;
import com.telmerex.mobile.sdk.ble.BleServiceStateException;
import com.telmerex.mobile.sdk.api.types.RfInterface;
import com.telmerex.mobile.sdk.manager.SessionManager;

import callback.BleLibListener;
import handlers.LibStateHandler;
import listeners.LibStateListener;
import sessions.ChannelSession;

import java.util.ArrayList;
import java.util.UUID;

public final class BleController implements BleControl {
    static {
        BleLibInit.initialize();
    }

    /**
     * Set to LibSourceBle by the static block at the end of the class; state reports to the
     * handler are tagged with it.
     */
    public static final com.telmerex.mobile.sdk.j1.c_2 librarySource;
    public final Context context;
    public BleManager connection;
    public UUID projectUuid;
    public UUID mobileAppUuid;
    public final UUID writeCharUuid;
    public final UUID readCharUuid;
    /**
     * buildServiceUuid reads defaultMode, which the constructor sets to master, to pick the mode
     * bits. mode only records what initialize received and is handed to the manager.
     */
    public com.telmerex.mobile.sdk.c1.h_2 defaultMode;
    public com.telmerex.mobile.sdk.c1.h_2 mode;
    public boolean started;
    /**
     * Rewritten by every buildServiceUuid call, so it holds the third UUID group of the last UUID
     * built.
     */
    public String modeBits;
    public String uuidSegment1;
    public String uuidSegment2;
    /**
     * True after LibStateEnabled has been reported and false after LibStateDisabled, so each of
     * them is sent once per change of the radio state.
     */
    public boolean radioDisabled;
    public LibStateListener stateListener;
    public BleLibListener listener;

    public BleController(Context context) {
        this.started = false;
        this.modeBits = "10" + "00";
        this.uuidSegment1 = "8000";
        this.uuidSegment2 = "E83935499F35";
        this.radioDisabled = false;
        this.stateListener = null;
        this.context = context;
        this.defaultMode = com.telmerex.mobile.sdk.c1.h_2.BleLibModeMaster;
        this.writeCharUuid = UUID.fromString("6B489E0E-97DE-4D4D-9C06-2505E7BC66BF");
        this.readCharUuid = UUID.fromString("B0F8EDAA-60EB-4EE8-A543-E235A0B6CC52");
    }

    /**
     * Bits 4 to 7 of the most significant half are the third hex digit of the mode group.
     * buildServiceUuid puts 1 there for MobileAppIdMode and 0 for ProjectIdMode, so group 1110
     * reads as 1 (mobile app) and 1100 reads as 0 (project).
     */
    public final com.telmerex.mobile.sdk.j1.b_2 getIdMode(UUID uuid) {
        return ((int)((uuid.getMostSignificantBits() >> 4) & 15L)) == 1 ? com.telmerex.mobile.sdk.j1.b_2.MobileAppIdMode : com.telmerex.mobile.sdk.j1.b_2.ProjectIdMode;
    }

    /**
     * Copies the registered service UUIDs first, so the loop does not walk the live list while
     * unregisterService runs; stateLock is taken before serviceLock.
     */
    public synchronized void removeAllServices() {
        BleManager manager = connection;
        if(manager != null) {
            GattServerManager gattManager = manager.gattManager;
            synchronized (gattManager.stateLock) {
            synchronized (gattManager.serviceLock) {
                ArrayList<UUID> uuids = new ArrayList<>(gattManager.services.size());
                for (ServiceRecord entry : gattManager.services) {
                    uuids.add(entry.gattService.getUuid());
                }
                for (UUID uuid : uuids) {
                    try {
                        gattManager.unregisterService(uuid);
                    } catch (com.telmerex.mobile.sdk.d1.e_2 exception) {
                        // keep removing the remaining services
                    }
                }
            }
            }
        }
    }

    /**
     * Scanning or advertising reports LibStateEnabled once, and a later wait-for-radio or disabled
     * state reports LibStateDisabled once. Init-done reports its state, then calls
     * retryPendingServices and reports a general error if that throws e_2.
     */
    public void onStateChanged(com.telmerex.mobile.sdk.c1.c_2 connectionState) {
        switch (connectionState) {
            case BleStateReset:
            case BleStateBleAdapterReady:
            case BleStateIdle:
                break;
            case BleStateWaitForRadio:
                if(radioDisabled) {
                    notifyState(com.telmerex.mobile.sdk.j1.d_2.LibStateDisabled);
                    radioDisabled = false;
                }

                return;
            case BleStateInitDone:
                notifyState(com.telmerex.mobile.sdk.j1.d_2.LibStateInitDone);

                try {
                    connection.retryPendingServices();
                } catch (com.telmerex.mobile.sdk.d1.e_2 e) {
                    notifyState(com.telmerex.mobile.sdk.j1.d_2.LibStateErrorGeneral);
                }

                return;
            case BleStateDisabled:
                if(!radioDisabled) {
                    return;
                }

                notifyState(com.telmerex.mobile.sdk.j1.d_2.LibStateDisabled);
                radioDisabled = false;
                return;
            case BleStateConnecting:
            case BleStateConnected:
                return;
            case BleStateDisconnected: {
                // Closes the session only if it belongs to the connection that dropped: the
                // session found for the BLE channel must carry the GATT server's connection UUID.
                // A dispatch held back for that session is sent now, and the flag is cleared so it
                // goes out only once.
                LibStateListener listener = stateListener;
                if(listener != null) {
                    com.telmerex.mobile.sdk.j1.c_2 librarySource = BleController.librarySource;
                    UUID connectionId = this.connection.gattManager.connectionHolder.uuid;
                    LibStateHandler handler = (LibStateHandler) listener;
                    RfInterface channel = handler.channelFor(librarySource);
                    SessionManager sessionManager = handler.sessionManager;
                    if(connectionId == null) {
                        return;
                    }
                    ChannelSession session = sessionManager.sessions.find(channel);
                    if(session == null || !session.connectionId.equals(connectionId)) {
                        return;
                    }
                    session.connected = false;
                    if(session.pendingDispatch) {
                        sessionManager.dispatcher.dispatch(session.id, session.data, channel);
                        session.pendingDispatch = false;
                    }
                }

                return;
            }
            case BleStateScanning:
            case BleStateAdvertising:
                if(!radioDisabled) {
                    notifyState(com.telmerex.mobile.sdk.j1.d_2.LibStateEnabled);
                    radioDisabled = true;
                }

                return;
            case BleStateDisconnecting:
                return;
            case BleStateErrorNotActivated:
                notifyState(com.telmerex.mobile.sdk.j1.d_2.LibStateErrorNotActivated);
                return;
            case BleStateErrorNotSupported:
                notifyState(com.telmerex.mobile.sdk.j1.d_2.LibStateErrorNotSupported);
                return;
            case BleStateErrorGattServerNotFound:
            case BleStateErrorGeneral:
                notifyState(com.telmerex.mobile.sdk.j1.d_2.LibStateErrorGeneral);
                return;
            default:
                notifyState(com.telmerex.mobile.sdk.j1.d_2.LibStateErrorGeneral);
        }
    }

    /**
     * Any exception from the listener, including a failed cast to LibStateHandler, is swallowed,
     * so a throwing listener does not reach the caller of the state change.
     */
    public final void notifyState(com.telmerex.mobile.sdk.j1.d_2 state) {
        try {
            if(stateListener != null) {
                com.telmerex.mobile.sdk.j1.c_2 librarySource = BleController.librarySource;
                ((LibStateHandler) stateListener).onLibStateChanged(librarySource, state);
            }
        } catch (Exception exception) {
            return;
        }
    }

    /**
     * Each service gets a 250-byte write-only characteristic and a 250-byte read-only one under
     * the fixed UUIDs. It is filed under the mobile-app or project base UUID that matches idMode.
     * The method returns started, so false means nothing was added.
     */
    public synchronized boolean addService(long projectId, com.telmerex.mobile.sdk.j1.b_2 idMode) throws com.telmerex.mobile.sdk.c1.b_2 {
        try {
            UUID e = buildServiceUuid(projectId, idMode);
            ArrayList<BleCharacteristic> characteristics;
            BleCharacteristic writeChar;
            BleCharacteristic readChar;
            if(started) {
                writeChar = new BleCharacteristic(250, writeCharUuid, e, BleAccess.BleAccessWriteOnly);
                readChar = new BleCharacteristic(250, readCharUuid, e, BleAccess.BleAccessReadOnly);
                characteristics = new ArrayList<>(2);
                characteristics.add(writeChar);
                characteristics.add(readChar);
                switch (idMode) {
                    case MobileAppIdMode:
                        connection.addService(e, characteristics, mobileAppUuid);
                        break;
                    default:
                        connection.addService(e, characteristics, projectUuid);
                        break;
                }
            }
        } catch (com.telmerex.mobile.sdk.d1.i_2 exception) {
            // This is caught ahead of the generic com.telmerex.mobile.sdk.d1.e_2 handler so that an existing
            // service maps to BleServiceExistsException.
            throw new BleServiceExistsException("Service already exists", exception);
        } catch (com.telmerex.mobile.sdk.d1.e_2 exception) {
            throw new com.telmerex.mobile.sdk.c1.b_2("Failed to add service", exception);
        } catch (com.telmerex.mobile.sdk.d1.j_2 exception) {
            throw new com.telmerex.mobile.sdk.c1.b_2("Failed to add service", exception);
        }

        return started;
    }

    /**
     * BLE GATT classes need API level 18, so older devices stay unstarted. started becomes true
     * even when Bluetooth is unusable and start is skipped. Only an e_2 during setup resets it; a
     * c1.b_2 from buildServiceUuid propagates to the caller.
     */
    public boolean initialize(com.telmerex.mobile.sdk.c1.h_2 librarySetup) throws com.telmerex.mobile.sdk.c1.b_2 {
        mode = librarySetup;
        if(Build.VERSION.SDK_INT < 18) {
            started = false;
        } else {
            try {
                projectUuid = buildServiceUuid(0L, com.telmerex.mobile.sdk.j1.b_2.ProjectIdMode);
                mobileAppUuid = buildServiceUuid(0L, com.telmerex.mobile.sdk.j1.b_2.MobileAppIdMode);
                BleManager manager = new BleManager(context, this);
                connection = manager;
                UUID advertisedUuid = projectUuid;
                if(advertisedUuid == null) {
                    throw new com.telmerex.mobile.sdk.d1.e_2("Scanning or Adv data must not be null");
                }
                // Narrows scanning to the project base UUID alone, replacing any earlier entries.
                manager.scanUuids.clear();
                manager.scanUuids.add(advertisedUuid);
                BleManager current = connection;
                current.requestedMode = mode;
                if(current.isBluetoothUsable()) {
                    current.start();
                }
                started = true;
            } catch (com.telmerex.mobile.sdk.d1.e_2 exception) {
                started = false;
            }
        }

        return started;
    }

    /**
     * Only stores the listener, and only after initialize has created the manager; before that it
     * returns false and the callback is dropped.
     */
    public boolean setCallback(BleLibListener callback) {
        BleManager manager = connection;
        boolean result = false;
        if(manager != null) {
            try {
                listener = callback;
                result = true;
            } catch (Exception exception) {
                ;
            }
        }

        return result;
    }

    /**
     * The upper 32 bits are the first UUID group, which buildServiceUuid fills from the project
     * id, so a UUID starting 00001A2B yields 0x1A2B.
     */
    public final long extractHighBits(UUID uuid) {
        return uuid.getMostSignificantBits() >>> 32;
    }

    public synchronized boolean hasService(long projectId, com.telmerex.mobile.sdk.j1.b_2 idMode) throws com.telmerex.mobile.sdk.c1.b_2 {
        try {
            // makes the checked catch clauses below legal
            if(false) {
                throw (com.telmerex.mobile.sdk.d1.k_2) null;
            }
            if(false) {
                throw (com.telmerex.mobile.sdk.d1.l_2) null;
            }
            // Returns false without touching the manager until initialize has succeeded.
            if(started) {
                UUID e = buildServiceUuid(projectId, idMode);
                return connection.hasService(e);
            } else {
                return false;
            }
        } catch (com.telmerex.mobile.sdk.d1.k_2 exception) {
            throw new BleServiceNotFoundException("Service not found", exception);
        } catch (com.telmerex.mobile.sdk.d1.l_2 exception) {
            throw new BleServiceStateException("Service has wrong state", exception);
        } catch (com.telmerex.mobile.sdk.d1.e_2 exception) {
            throw new com.telmerex.mobile.sdk.c1.b_2("Error", exception);
        }
    }

    /**
     * The UUID is built before the started check, so a bad mode throws even when the controller is
     * not started; the result is whatever enableService returns.
     */
    public synchronized boolean isServiceAdded(long projectId, com.telmerex.mobile.sdk.j1.b_2 idMode) throws com.telmerex.mobile.sdk.c1.b_2 {
        UUID e = buildServiceUuid(projectId, idMode);

        try {
            return started?connection.gattManager.enableService(e):false;
        } catch (com.telmerex.mobile.sdk.d1.k_2 exception) {
            throw new BleServiceNotFoundException("Service not found", exception);
        } catch (com.telmerex.mobile.sdk.d1.l_2 exception) {
            throw new BleServiceStateException("Service has wrong state", exception);
        } catch (com.telmerex.mobile.sdk.d1.e_2 exception) {
            throw new com.telmerex.mobile.sdk.c1.b_2("Error", exception);
        }
    }

    /**
     * Only the low 32 bits of projectId are used, written as eight upper-case hex digits. Example
     * with the master default: projectId 0x1A2B and ProjectIdMode give 00001A2B-0001-1100 followed
     * by uuidSegment1 and uuidSegment2. MobileAppIdMode puts 1110 in that group, and slave mode
     * would start the group with 10.
     */
    public final UUID buildServiceUuid(long projectId, com.telmerex.mobile.sdk.j1.b_2 idMode) throws com.telmerex.mobile.sdk.c1.b_2 {
        try {
            byte[] e = new byte[]{(byte)((int)(projectId >> 24 & 255L)), (byte)((int)(projectId >> 16 & 255L)), (byte)((int)(projectId >> 8 & 255L)), (byte)((int)(projectId & 255L))};
            StringBuilder hexStringBuilder = new StringBuilder();

            for(int i = 0; i < 4; ++i) {
                hexStringBuilder.append(String.format("%02X", new Object[]{Byte.valueOf(e[i])}));
            }

            String projectHex = hexStringBuilder.toString();
            com.telmerex.mobile.sdk.c1.h_2 libMode = defaultMode;
            if(libMode == com.telmerex.mobile.sdk.c1.h_2.BleLibModeMaster) {
                modeBits = "11";
            } else {
                if(libMode != com.telmerex.mobile.sdk.c1.h_2.BleLibModeSlave) {
                    throw new com.telmerex.mobile.sdk.c1.b_2("Wrong Mode");
                }

                modeBits = "10";
            }

            switch (idMode) {
                case MobileAppIdMode:
                    modeBits += "10";
                    break;
                case ProjectIdMode:
                    modeBits += "00";
                    break;
                default:
                    throw new com.telmerex.mobile.sdk.c1.b_2("Wrong Mode");
            }

            String uuidString = projectHex + "-0001" + "-" + modeBits + "-" + uuidSegment1 + "-" + uuidSegment2;
            return UUID.fromString(uuidString);
        } catch (Exception exception) {
            // Every failure, the mode checks above included, leaves wrapped in a new com.telmerex.mobile.sdk.c1.b_2.
            throw new com.telmerex.mobile.sdk.c1.b_2(exception);
        }
    }

    public synchronized boolean removeService(long projectId, com.telmerex.mobile.sdk.j1.b_2 idMode) throws com.telmerex.mobile.sdk.c1.b_2 {
        try {
            // makes the checked catch clause below legal
            if(false) {
                throw (com.telmerex.mobile.sdk.d1.l_2) null;
            }
            // Returns started rather than whether a service was actually removed.
            if(started) {
                UUID e = buildServiceUuid(projectId, idMode);
                connection.gattManager.unregisterService(e);
            }
        } catch (com.telmerex.mobile.sdk.d1.k_2 exception) {
            throw new BleServiceNotFoundException("Service not found", exception);
        } catch (com.telmerex.mobile.sdk.d1.l_2 exception) {
            throw new BleServiceStateException("Service has wrong state", exception);
        } catch (com.telmerex.mobile.sdk.d1.e_2 exception) {
            throw new com.telmerex.mobile.sdk.c1.b_2("Error", exception);
        }

        return started;
    }

    static {
        // Runs after the first static block, since static initializers run in textual order.
        librarySource = com.telmerex.mobile.sdk.j1.c_2.LibSourceBle;
    }
}
