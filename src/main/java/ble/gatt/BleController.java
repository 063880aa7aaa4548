package ble.gatt;

import android.content.Context;
import android.os.Build;

import com.telmerex.mobile.sdk.ble.BleAccess;
import com.telmerex.mobile.sdk.ble.BleException;
import com.telmerex.mobile.sdk.ble.BleLibMode;
import com.telmerex.mobile.sdk.ble.BleListener;
import com.telmerex.mobile.sdk.ble.BleServiceExistsException;
import com.telmerex.mobile.sdk.ble.BleServiceNotFoundException;
import com.telmerex.mobile.sdk.ble.BleServiceStateException;
import com.telmerex.mobile.sdk.ble.BleState;
import com.telmerex.mobile.sdk.channel.Channel;
import com.telmerex.mobile.sdk.gatt.GattException;
import com.telmerex.mobile.sdk.gatt.GattServiceAddException;
import com.telmerex.mobile.sdk.gatt.GattServiceExistsException;
import com.telmerex.mobile.sdk.gatt.GattServiceNotFoundException;
import com.telmerex.mobile.sdk.gatt.GattServiceStateException;
import com.telmerex.mobile.sdk.lib.IdMode;
import com.telmerex.mobile.sdk.lib.LibSource;
import com.telmerex.mobile.sdk.lib.LibState;
import com.telmerex.mobile.sdk.manager.SessionManager;

import handlers.LibStateHandler;
import listeners.LibStateListener;
import sessions.ChannelSession;

import java.util.ArrayList;
import java.util.UUID;

public final class BleController implements BleControl {
    static {
        // Static initializers run in text order, so this runs while librarySource is still null.
        BleLibInit.initialize();
    }

    public static final LibSource librarySource;
    public final Context context;
    public BleManager connection;
    public UUID projectUuid;
    public UUID mobileAppUuid;
    public final UUID writeCharUuid;
    public final UUID readCharUuid;
    public BleLibMode defaultMode;
    public BleLibMode mode;
    public boolean started;
    public String modeBits;
    public String uuidSegment1;
    public String uuidSegment2;
    public boolean radioDisabled;
    public LibStateListener stateListener;

    public BleController(Context context) {
        this.started = false;
        // This value only lasts until buildServiceUuid rewrites modeBits on every call.
        this.modeBits = "10" + "00";
        this.uuidSegment1 = "8000";
        this.uuidSegment2 = "E83935499F35";
        this.radioDisabled = false;
        this.stateListener = null;
        this.context = context;
        this.defaultMode = BleLibMode.BleLibModeMaster;
        this.writeCharUuid = UUID.fromString("6B489E0E-97DE-4D4D-9C06-2505E7BC66BF");
        this.readCharUuid = UUID.fromString("B0F8EDAA-60EB-4EE8-A543-E235A0B6CC52");
    }

    public final IdMode getIdMode(UUID uuid) {
        // Reads bits 4 to 7 of the high half, the second-to-last hex digit of the third group. A
        // third group of "1110" from buildServiceUuid in mobile-app mode yields 1, and "1100"
        // yields 0.
        return ((int)((uuid.getMostSignificantBits() >> 4) & 15L)) == 1 ? IdMode.MobileAppIdMode : IdMode.ProjectIdMode;
    }

    public synchronized void removeAllServices() {
        BleManager manager = connection;
        if(manager != null) {
            GattManager gattManager = manager.gattManager;
            synchronized (gattManager.lock) {
                // UUIDs are copied first so the services list is not iterated while removeService
                // takes entries out of it. The lock is held across all the removals.
                ArrayList<UUID> uuids = new ArrayList<>(gattManager.services.size());
                for (ServiceEntry entry : gattManager.services) {
                    uuids.add(entry.service.getUuid());
                }
                for (UUID uuid : uuids) {
                    try {
                        gattManager.removeService(uuid);
                    } catch (GattException exception) {
                        // keep removing the remaining services
                    }
                }
            }
        }
    }

    /**
     * radioDisabled is set once Enabled has been reported and cleared once Disabled has. As a
     * result, each of those two states reaches the listener only once per switch.
     */
    public void onStateChanged(BleState connectionState) {
        switch (connectionState) {
            case BleStateReset:
            case BleStateBleAdapterReady:
            case BleStateIdle:
                break;
            case BleStateWaitForRadio:
                if(radioDisabled) {
                    notifyState(LibState.LibStateDisabled);
                    radioDisabled = false;
                }

                return;
            case BleStateInitDone:
                // The listener sees InitDone before pending services are retried. A retry failure
                // is reported afterwards as a general error.
                notifyState(LibState.LibStateInitDone);

                try {
                    connection.retryPendingServices();
                } catch (GattException e) {
                    notifyState(LibState.LibStateErrorGeneral);
                }

                return;
            case BleStateDisabled:
                if(!radioDisabled) {
                    return;
                }

                notifyState(LibState.LibStateDisabled);
                radioDisabled = false;
                return;
            case BleStateConnecting:
            case BleStateConnected:
                return;
            case BleStateDisconnected: {
                LibStateListener listener = stateListener;
                if(listener != null) {
                    LibSource librarySource = BleController.librarySource;
                    UUID connectionId = this.connection.gattManager.connectionHolder.connectionId;
                    LibStateHandler handler = (LibStateHandler) listener;
                    Channel channel = handler.channelFor(librarySource);
                    SessionManager sessionManager = handler.sessionManager;
                    // Only the session bound to the current connection id is touched. With no id,
                    // or a session holding another id, the disconnect is ignored.
                    if(connectionId == null) {
                        return;
                    }
                    ChannelSession session = sessionManager.sessions.find(channel);
                    if(session == null || !session.connectionId.equals(connectionId)) {
                        return;
                    }
                    session.connected = false;
                    // A dispatch held back while connected is sent now. The flag is cleared only
                    // after dispatch returns, so it stays set if dispatch throws.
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
                    notifyState(LibState.LibStateEnabled);
                    radioDisabled = true;
                }

                return;
            case BleStateDisconnecting:
                return;
            case BleStateErrorNotActivated:
                notifyState(LibState.LibStateErrorNotActivated);
                return;
            case BleStateErrorNotSupported:
                notifyState(LibState.LibStateErrorNotSupported);
                return;
            case BleStateErrorGattServerNotFound:
            case BleStateErrorGeneral:
                notifyState(LibState.LibStateErrorGeneral);
                return;
            default:
                notifyState(LibState.LibStateErrorGeneral);
        }
    }

    /**
     * Listener exceptions are swallowed so they cannot break the state switch that called this.
     */
    public final void notifyState(LibState state) {
        try {
            if(stateListener != null) {
                LibSource librarySource = BleController.librarySource;
                ((LibStateHandler) stateListener).onLibStateChanged(librarySource, state);
            }
        } catch (Exception exception) {
            return;
        }
    }

    /**
     * Until initialize has succeeded, nothing is added and false is returned. Both characteristics
     * use 250 bytes, the largest capacity BleCharacteristic accepts.
     */
    public synchronized boolean addService(long projectId, IdMode idMode) throws BleException {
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
        } catch (GattServiceExistsException exception) {
            // This is caught ahead of the generic GattException handler so that an existing
            // service maps to BleServiceExistsException.
            throw new BleServiceExistsException("Service already exists", exception);
        } catch (GattException exception) {
            throw new BleException("Failed to add service", exception);
        } catch (GattServiceAddException exception) {
            throw new BleException("Failed to add service", exception);
        }

        return started;
    }

    public boolean initialize(BleLibMode librarySetup) throws BleException {
        mode = librarySetup;
        // Bluetooth LE APIs start at API level 18. Below it no manager is created, so connection
        // stays null and every service call returns false.
        if(Build.VERSION.SDK_INT < 18) {
            started = false;
        } else {
            try {
                // Both base UUIDs use project id 0. addService passes one of them with each new
                // service, chosen by its id mode.
                projectUuid = buildServiceUuid(0L, IdMode.ProjectIdMode);
                mobileAppUuid = buildServiceUuid(0L, IdMode.MobileAppIdMode);
                BleManager manager = new BleManager(context, this);
                connection = manager;
                UUID advertisedUuid = projectUuid;
                if(advertisedUuid == null) {
                    throw new GattException("Scanning or Adv data must not be null");
                }
                // Advertising is reset to the project base UUID alone.
                manager.advertisingUuids.clear();
                manager.advertisingUuids.add(advertisedUuid);
                BleManager current = connection;
                current.requestedMode = mode;
                if(current.canStart()) {
                    current.start();
                }
                // started becomes true even when canStart refuses and start is not called here.
                started = true;
            } catch (GattException exception) {
                started = false;
            }
        }

        return started;
    }

    public boolean setCallback(BleListener callback) {
        BleManager manager = connection;
        boolean result = false;
        // Without a manager (before initialize, or below API 18) the callback is dropped and false
        // is returned.
        if(manager != null) {
            try {
                manager.connectionCallbacks.callback = callback;
                result = true;
            } catch (Exception exception) {
                ;
            }
        }

        return result;
    }

    public final long extractHighBits(UUID uuid) {
        // The unsigned shift returns the first UUID group, which buildServiceUuid fills with the
        // project id: "00001234-..." gives 0x1234.
        return uuid.getMostSignificantBits() >>> 32;
    }

    public synchronized boolean hasService(long projectId, IdMode idMode) throws BleException {
        try {
            // makes the checked catch clauses below legal
            if(false) {
                throw (GattServiceNotFoundException) null;
            }
            if(false) {
                throw (GattServiceStateException) null;
            }
            if(started) {
                // When initialize has not succeeded, this returns false instead of throwing.
                UUID e = buildServiceUuid(projectId, idMode);
                return connection.hasService(e);
            } else {
                return false;
            }
        } catch (GattServiceNotFoundException exception) {
            throw new BleServiceNotFoundException("Service not found", exception);
        } catch (GattServiceStateException exception) {
            throw new BleServiceStateException("Service has wrong state", exception);
        } catch (GattException exception) {
            throw new BleException("Error", exception);
        }
    }

    public synchronized boolean isServiceAdded(long projectId, IdMode idMode) throws BleException {
        // The UUID is built before the started check, so a bad mode throws even when nothing is
        // started.
        UUID e = buildServiceUuid(projectId, idMode);

        try {
            return started?connection.gattManager.enableService(e):false;
        } catch (GattServiceNotFoundException exception) {
            throw new BleServiceNotFoundException("Service not found", exception);
        } catch (GattServiceStateException exception) {
            throw new BleServiceStateException("Service has wrong state", exception);
        } catch (GattException exception) {
            throw new BleException("Error", exception);
        }
    }

    public final UUID buildServiceUuid(long projectId, IdMode idMode) throws BleException {
        try {
            // Only the low 32 bits of projectId are used, in big-endian order: 0x1_000000AB
            // becomes "000000AB".
            byte[] e = new byte[]{(byte)((int)(projectId >> 24 & 255L)), (byte)((int)(projectId >> 16 & 255L)), (byte)((int)(projectId >> 8 & 255L)), (byte)((int)(projectId & 255L))};
            StringBuilder hexStringBuilder = new StringBuilder();

            for(int i = 0; i < 4; ++i) {
                // Byte values format as unsigned, so (byte)0xAB gives "AB", always two digits.
                hexStringBuilder.append(String.format("%02X", new Object[]{Byte.valueOf(e[i])}));
            }

            String projectHex = hexStringBuilder.toString();
            // The mode bits follow defaultMode, not the mode passed to initialize. The shared
            // modeBits field is rewritten on every call.
            BleLibMode libMode = defaultMode;
            if(libMode == BleLibMode.BleLibModeMaster) {
                modeBits = "11";
            } else {
                if(libMode != BleLibMode.BleLibModeSlave) {
                    throw new BleException("Wrong Mode");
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
                    throw new BleException("Wrong Mode");
            }

            // For project id 0x1234 in master mode with ProjectIdMode this gives
            // "00001234-0001-1100-8000-E83935499F35".
            String uuidString = projectHex + "-0001" + "-" + modeBits + "-" + uuidSegment1 + "-" + uuidSegment2;
            return UUID.fromString(uuidString);
        } catch (Exception exception) {
            // Every failure, the mode checks above included, leaves wrapped in a new BleException.
            throw new BleException(exception);
        }
    }

    public synchronized boolean removeService(long projectId, IdMode idMode) throws BleException {
        try {
            // makes the checked catch clause below legal
            if(false) {
                throw (GattServiceStateException) null;
            }
            // When not started, nothing is removed and false is returned.
            if(started) {
                UUID e = buildServiceUuid(projectId, idMode);
                connection.gattManager.removeService(e);
            }
        } catch (GattServiceNotFoundException exception) {
            throw new BleServiceNotFoundException("Service not found", exception);
        } catch (GattServiceStateException exception) {
            throw new BleServiceStateException("Service has wrong state", exception);
        } catch (GattException exception) {
            throw new BleException("Error", exception);
        }

        return started;
    }

    static {
        librarySource = LibSource.LibSourceBle;
    }
}
