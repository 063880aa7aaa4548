/*
 * Drives a Bluetooth LE state machine. Adapter broadcasts and start() read the radio state through
 * onAdapterStateChanged, which picks the next state value. processState then acts on that value:
 * it opens or closes the GATT server, stops scans or cleans up a connection. The manager shares
 * its DeviceHolder, BleController and GattServerManager with the ScanController it creates, and
 * ScanController writes this.state and calls processState itself. Service records live in
 * GattServerManager under serviceLock. Server callbacks become library events keyed by the service
 * UUID's high bits and id mode, with bleLib cast to ble.gatt.BleController wherever it is used.
 */
package ble.gatt;

import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import ble.BleController;
import ble.DeviceHolder;
import ble.EmulatorDetector;
import bridge.BleLibBridge;
import callback.BleLibListener;
import com.microsoft.intune.mam.client.content.MAMBroadcastReceiver;

import com.telmerex.mobile.sdk.c1.o_2;
import com.telmerex.mobile.sdk.c1.r;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public final class BleManager implements BleStateListener {
    public Context context;
    public BluetoothManager bluetoothManager;
    /**
     * Wraps the system BluetoothManager and is queried for adapter state, BLE support and
     * multi-advertising support.
     */
    public BleController adapter;
    /**
     * Computed once in the constructor; isBluetoothUsable ignores it on an emulator.
     */
    public boolean bleSupported;
    public com.telmerex.mobile.sdk.c1.h_2 currentMode;
    /**
     * Stays null until assigned, and a switch to it is tried only when the adapter reports On and
     * it differs from currentMode.
     */
    public com.telmerex.mobile.sdk.c1.h_2 requestedMode;
    public com.telmerex.mobile.sdk.c1.i_2 powerLevel;
    /**
     * Both this class and ScanController write this value directly and then call processState to
     * act on it.
     */
    public com.telmerex.mobile.sdk.c1.c_2 state;
    /**
     * Starts as Unknown, so the first real adapter reading counts as a change.
     */
    public o_2 adapterState;
    public GattServerManager gattManager;
    public BleControl bleLib;
    /**
     * Handed to ScanController when scanning starts; setScanUuid keeps it at no more than one
     * entry.
     */
    public ArrayList<UUID> scanUuids;
    public ScanController scanController;
    public DeviceHolder deviceHolder;

    /**
     * Throws j_2 if the record cannot be built, and i_2 if a service with the same UUID is already
     * registered. The duplicate check and the add happen under serviceLock, so two callers cannot
     * both add the same UUID. A new record starts in the Added state.
     */
    public void addService(UUID serviceUuid, ArrayList<BleCharacteristic> characteristics, UUID lastServiceUuid) throws com.telmerex.mobile.sdk.d1.i_2, com.telmerex.mobile.sdk.d1.j_2 {
        // The record is built before the lock is taken, so a j_2 from its constructor leaves the
        // service list untouched.
        ServiceRecord servicerec = new ServiceRecord(serviceUuid, characteristics);
        GattServerManager gattManager = this.gattManager;
        synchronized (gattManager.serviceLock) {
            boolean found = false;
            for (ServiceRecord rec : gattManager.services) {
                if (rec.gattService.getUuid().equals(servicerec.gattService.getUuid())) {
                    found = true;
                }
            }
            if (found) {
                throw new com.telmerex.mobile.sdk.d1.i_2("Service already found.");
            }
            servicerec.state = r.ServiceStateAdded;
            gattManager.services.add(servicerec);
        }
    }

    /**
     * Delegates to gattManager.disableService with the given UUID and returns its result; h_2 from
     * there passes through.
     */
    public boolean hasService(UUID serviceUuid) throws com.telmerex.mobile.sdk.d1.h_2 {
        return this.gattManager.disableService(serviceUuid);
    }

    public BleManager(Context context, BleControl ble) throws com.telmerex.mobile.sdk.d1.e_2 {
        this.context = context;
        // A null context stops construction before any system service is looked up.
        if (this.context == null) {
            throw new com.telmerex.mobile.sdk.d1.e_2("Context not valid");
        }
        this.scanUuids = new ArrayList<>(1);
        // getSystemService returns null when the platform offers no Bluetooth service, and that
        // case becomes e_2.
        this.bluetoothManager = (BluetoothManager) this.context.getSystemService("bluetooth");
        if (this.bluetoothManager == null) {
            throw new com.telmerex.mobile.sdk.d1.e_2("No Bluetooth Support found");
        }
        this.adapter = new BleController(this.bluetoothManager);
        this.deviceHolder = new DeviceHolder();
        this.gattManager = new GattServerManager(this.context, this.bluetoothManager, this.adapter, this.deviceHolder, this);
        IntentFilter asf = new IntentFilter("android.bluetooth.adapter.action.STATE_CHANGED");
        // adapterStateReceiver is assigned by its field initializer, which runs before the
        // constructor body, so it is already set when it is registered here.
        this.context.registerReceiver(this.adapterStateReceiver, asf);
        this.bleLib = ble;
        // Starting values are master mode, high power, waiting for the radio and adapter state
        // unknown; start() moves on from here.
        this.currentMode = com.telmerex.mobile.sdk.c1.h_2.BleLibModeMaster;
        this.powerLevel = com.telmerex.mobile.sdk.c1.i_2.BleLibPowerLevelHigh;
        this.state = com.telmerex.mobile.sdk.c1.c_2.BleStateWaitForRadio;
        this.adapterState = o_2.BleAdapterStateUnknown;
        this.bleSupported = this.adapter.supportsBle(this.context);
        // Created last so it receives the starting mode and power level. It keeps its own mode
        // field, which onAdapterStateChanged updates when the mode changes.
        this.scanController = new ScanController(this, this.deviceHolder, this.adapter, this.gattManager, this.currentMode, this.powerLevel);
    }

    /**
     * Runs only while the adapter is on. UUIDs of services waiting for the radio are first
     * collected under serviceLock. They are enabled after that lock is released, while stateLock
     * is still held.
     */
    public void retryPendingServices() throws com.telmerex.mobile.sdk.d1.h_2, com.telmerex.mobile.sdk.d1.k_2, com.telmerex.mobile.sdk.d1.l_2 {
        GattServerManager gattManager = this.gattManager;
        synchronized (gattManager.stateLock) {
            if (gattManager.adapterHolder.getAdapterState() == o_2.BleAdapterStateOn) {
                ArrayList<UUID> pending = new ArrayList<>(10);
                synchronized (gattManager.serviceLock) {
                    for (ServiceRecord rec : gattManager.services) {
                        if (rec.state == r.ServiceStateEnabled_BLE_not_ready) {
                            pending.add(rec.gattService.getUuid());
                        }
                    }
                }
                // Enabling runs after the UUID snapshot is taken and outside serviceLock, so the
                // service list is not iterated while enableService runs.
                for (UUID uuid : pending) {
                    gattManager.enableService(uuid);
                }
            }
        }
    }

    public void setState(com.telmerex.mobile.sdk.c1.c_2 newState) {
        // Any e_2 from processState is dropped, so callers cannot see whether the work for the new
        // state succeeded.
        this.state = newState;
        try {
            processState();
        } catch (com.telmerex.mobile.sdk.d1.e_2 e) {
        }
    }

    public void setScanUuid(UUID uuid) throws com.telmerex.mobile.sdk.d1.e_2 {
        // Null is rejected before the list is cleared, so a failed call leaves the previous scan
        // UUID in place.
        if (uuid == null) {
            throw new com.telmerex.mobile.sdk.d1.e_2("Scanning or Adv data must not be null");
        }
        this.scanUuids.clear();
        this.scanUuids.add(uuid);
    }

    /**
     * Takes the adapter's current state as a broadcast would, so the machine leaves WaitForRadio when the radio is on.
     */
    public void start() throws com.telmerex.mobile.sdk.d1.e_2 {
        // On the first call adapterState is still Unknown, so any other reading counts as a
        // change; if the adapter itself reports Unknown, nothing happens.
        if (onAdapterStateChanged()) {
            processState();
        }
    }

    public final boolean onAdapterStateChanged() {
        // Returns false without touching state when the reading equals the last one seen, so
        // repeated broadcasts do not rerun processState; true means this.state now holds a value
        // for processState.
        o_2 currentAdapterState = this.adapter.getAdapterState();
        if (currentAdapterState == this.adapterState) {
            return false;
        }
        this.adapterState = currentAdapterState;
        // When BLE is not usable, the state becomes ErrorNotSupported whatever the adapter
        // reports.
        if (!isBluetoothUsable()) {
            this.state = com.telmerex.mobile.sdk.c1.c_2.BleStateErrorNotSupported;
            return true;
        }
        switch (currentAdapterState) {
            case BleAdapterStateTurningOn:
                this.state = com.telmerex.mobile.sdk.c1.c_2.BleStateWaitForRadio;
                break;
            case BleAdapterStateOn:
                // A mode switch is tried only when a mode was requested and differs from the
                // current one; in every case the state ends as BleAdapterReady below.
                if (this.requestedMode != null && this.currentMode != this.requestedMode) {
                    boolean adpOn = this.adapter.getAdapterState() == o_2.BleAdapterStateOn;
                    boolean cup = adpOn && isBluetoothUsable();
                    boolean suportedMode = false;
                    if (cup) {
                        switch (this.requestedMode) {
                            case BleLibModeSlave:
                                // Slave needs API level 21 or later and multi-advertising support,
                                // and master is always accepted. Any other requested mode leaves
                                // the current mode unchanged.
                                if (Build.VERSION.SDK_INT >= 21 && this.adapter.isMultiAdvertisingSupported()) {
                                    suportedMode = true;
                                    break;
                                }
                                break;
                            case BleLibModeMaster:
                                suportedMode = true;
                                break;
                            default:
                                break;
                        }
                    }
                    if (suportedMode) {
                        // The new mode is copied into ScanController and GattServerManager because
                        // each holds its own mode field.
                        this.currentMode = this.requestedMode;
                        this.scanController.mode = this.currentMode;
                        this.gattManager.mode = this.currentMode;
                        BleControl ble = this.bleLib;
                        if (ble != null) {
                            ble.gatt.BleController bleLibrary = (ble.gatt.BleController) ble;
                            // The UUID rebuild runs only when the library's own mode already
                            // equals the new mode.
                            if (this.currentMode == bleLibrary.mode) {
                                bleLibrary.defaultMode = this.currentMode;
                                try {
                                    // Project and mobile-app UUIDs are rebuilt with high bits 0,
                                    // and the project UUID becomes the single scan UUID.
                                    bleLibrary.projectUuid = bleLibrary.buildServiceUuid(0L, com.telmerex.mobile.sdk.j1.b_2.ProjectIdMode);
                                    bleLibrary.mobileAppUuid = bleLibrary.buildServiceUuid(0L, com.telmerex.mobile.sdk.j1.b_2.MobileAppIdMode);
                                    bleLibrary.connection.setScanUuid(bleLibrary.projectUuid);
                                    GattServerManager manager = bleLibrary.connection.gattManager;
                                    List<ServiceRecord> services;
                                    synchronized (manager.serviceLock) {
                                        // Copied under serviceLock so the loop below can disable
                                        // and rebuild records without holding the lock.
                                        services = new ArrayList<>(manager.services);
                                    }
                                    for (ServiceRecord rec : services) {
                                        long hid = bleLibrary.extractHighBits(rec.gattService.getUuid());
                                        com.telmerex.mobile.sdk.j1.b_2 mode = bleLibrary.getIdMode(rec.gattService.getUuid());
                                        // ServiceRecord.createService refuses a record in the
                                        // Enabled state, so an enabled service is disabled before
                                        // it is rebuilt.
                                        if (rec.state == r.ServiceStateEnabled) {
                                            bleLibrary.connection.gattManager.disableService(rec.gattService.getUuid());
                                        }
                                        // The new UUID is built from the old UUID's high bits and
                                        // id mode.
                                        rec.createService(bleLibrary.buildServiceUuid(hid, mode));
                                        switch (mode) {
                                        }
                                    }
                                } catch (com.telmerex.mobile.sdk.c1.b_2 ex) {
                                    // Either failure is reported to the library as
                                    // LibStateErrorGeneral, and the state still becomes
                                    // BleAdapterReady.
                                    bleLibrary.notifyState(com.telmerex.mobile.sdk.j1.d_2.LibStateErrorGeneral);
                                } catch (com.telmerex.mobile.sdk.d1.e_2 ex2) {
                                    bleLibrary.notifyState(com.telmerex.mobile.sdk.j1.d_2.LibStateErrorGeneral);
                                }
                            }
                        }
                    }
                }
                this.state = com.telmerex.mobile.sdk.c1.c_2.BleStateBleAdapterReady;
                break;
            case BleAdapterStateTurningOff:
                this.state = com.telmerex.mobile.sdk.c1.c_2.BleStateTurningOff;
                break;
            case BleAdapterStateOff:
                // Off reached without a TurningOff state becomes TurningOffForced, and
                // processState then tears down and sets ErrorNotActivated. After TurningOff it
                // goes straight to ErrorNotActivated. Example: On, TurningOff, Off gives
                // TurningOff then ErrorNotActivated, while On then Off gives TurningOffForced.
                if (this.state != com.telmerex.mobile.sdk.c1.c_2.BleStateTurningOff) {
                    this.state = com.telmerex.mobile.sdk.c1.c_2.BleStateTurningOffForced;
                    break;
                }
                if (this.state == com.telmerex.mobile.sdk.c1.c_2.BleStateTurningOffForced) {
                    return true;
                }
                this.state = com.telmerex.mobile.sdk.c1.c_2.BleStateErrorNotActivated;
                break;
            default:
                break;
        }
        return true;
    }

    public void onCharacteristicNotify(ServiceRecord rec, BleCharacteristic characteristic, UUID notifier, int len) {
        // Forwards only when bleLib and its listener are both set; the event is built from the
        // library source and posted under the service UUID's high bits.
        BleControl ble = this.bleLib;
        if (ble != null) {
            ble.gatt.BleController bleLibrary = (ble.gatt.BleController) ble;
            BleLibListener libListener = bleLibrary.listener;
            if (libListener != null) {
                com.telmerex.mobile.sdk.j1.c_2 channel = bleLibrary.librarySource;
                long highBits = bleLibrary.extractHighBits(rec.gattService.getUuid());
                com.telmerex.mobile.sdk.j1.b_2 idMode = bleLibrary.getIdMode(rec.gattService.getUuid());
                Arrays.copyOfRange(characteristic.readBuffer, 0, characteristic.readLength);
                BleLibBridge libBridge = (BleLibBridge) libListener;
                com.telmerex.mobile.sdk.api.types.RfInterface event = libBridge.createEvent(channel);
                libBridge.validateIdMode(idMode);
                libBridge.eventQueue.post(highBits, event);
            }
        }
    }

    public void onCharacteristicValueChanged(ServiceRecord rec, BleCharacteristic characteristic, UUID writer, int len) {
        BleControl ble = this.bleLib;
        if (ble != null) {
            ble.gatt.BleController bleLibrary = (ble.gatt.BleController) ble;
            BleLibListener libListener = bleLibrary.listener;
            if (libListener != null) {
                com.telmerex.mobile.sdk.j1.c_2 channel = bleLibrary.librarySource;
                long highBits = bleLibrary.extractHighBits(rec.gattService.getUuid());
                com.telmerex.mobile.sdk.j1.b_2 idMode = bleLibrary.getIdMode(rec.gattService.getUuid());
                // Only the first readLength bytes are passed on; for example, a 20-byte buffer
                // with readLength 5 gives a 5-byte array.
                byte[] data = Arrays.copyOfRange(characteristic.readBuffer, 0, characteristic.readLength);
                ((BleLibBridge) libListener).onCharacteristicWritten(channel, highBits, idMode, data, writer);
            }
        }
    }

    public boolean shouldNotify(ServiceRecord rec, BleCharacteristic characteristic, UUID writer, int len) {
        BleControl ble = this.bleLib;
        // Stays false when bleLib or its listener is null; otherwise the listener decides.
        boolean notify = false;
        if (ble != null) {
            ble.gatt.BleController bleLibrary = (ble.gatt.BleController) ble;
            BleLibListener libListener = bleLibrary.listener;
            if (libListener != null) {
                com.telmerex.mobile.sdk.j1.c_2 channel = bleLibrary.librarySource;
                long highBits = bleLibrary.extractHighBits(rec.gattService.getUuid());
                com.telmerex.mobile.sdk.j1.b_2 idMode = bleLibrary.getIdMode(rec.gattService.getUuid());
                notify = ((BleLibBridge) libListener).shouldNotify(channel, highBits, idMode, writer);
            }
        }
        return notify;
    }

    public void onConnectionChanged(ServiceRecord rec) {
        BleControl ble = this.bleLib;
        if (ble != null) {
            ble.gatt.BleController bleLibrary = (ble.gatt.BleController) ble;
            BleLibListener libListener = bleLibrary.listener;
            if (libListener != null) {
                com.telmerex.mobile.sdk.j1.c_2 channel = bleLibrary.librarySource;
                long highBits = bleLibrary.extractHighBits(rec.gattService.getUuid());
                com.telmerex.mobile.sdk.j1.b_2 idMode = bleLibrary.getIdMode(rec.gattService.getUuid());
                ((BleLibBridge) libListener).onServiceConnectionChanged(channel, highBits, idMode);
            }
        }
        // During Reset the connection change is only reported, and the enabled-service check is
        // skipped.
        if (this.state == com.telmerex.mobile.sdk.c1.c_2.BleStateReset) {
            return;
        }
        try {
            // With no enabled service left, the state becomes Disabled and processState stops
            // scanning; a failure there ends in ErrorGeneral.
            if (!this.gattManager.hasEnabledService()) {
                this.state = com.telmerex.mobile.sdk.c1.c_2.BleStateDisabled;
                processState();
            }
        } catch (com.telmerex.mobile.sdk.d1.e_2 ex) {
            setState(com.telmerex.mobile.sdk.c1.c_2.BleStateErrorGeneral);
        }
    }

    /**
     * Records still in Enabling become Enabled under serviceLock. Listeners are notified after
     * the lock is released. Scanning starts once any service is enabled.
     */
    public final void onServicesEnabled() throws com.telmerex.mobile.sdk.d1.e_2 {
        GattServerManager gattManager = this.gattManager;
        ArrayList<ServiceRecord> enabled = new ArrayList<>(10);
        synchronized (gattManager.serviceLock) {
            for (ServiceRecord rec : gattManager.services) {
                if (rec.state == r.ServiceStateEnabling) {
                    rec.state = r.ServiceStateEnabled;
                    enabled.add(rec);
                }
            }
        }
        for (ServiceRecord rec : enabled) {
            // The listener of gattManager is cast to BleManager to reach its bleLib.
            BleStateListener stateListener = gattManager.listener;
            if (stateListener != null) {
                BleControl ble = ((BleManager) stateListener).bleLib;
                if (ble != null) {
                    ble.gatt.BleController bleLibrary = (ble.gatt.BleController) ble;
                    BleLibListener libListener = bleLibrary.listener;
                    if (libListener != null) {
                        com.telmerex.mobile.sdk.j1.c_2 channel = bleLibrary.librarySource;
                        long highBits = bleLibrary.extractHighBits(rec.gattService.getUuid());
                        com.telmerex.mobile.sdk.j1.b_2 idMode = bleLibrary.getIdMode(rec.gattService.getUuid());
                        ((BleLibBridge) libListener).onServiceEnabled(channel, highBits, idMode);
                    }
                }
            }
        }
        if (this.gattManager.hasEnabledService()) {
            this.scanController.startScanning(this.scanUuids);
        }
    }

    public final void processState() throws com.telmerex.mobile.sdk.d1.e_2 {
        // newState stays Unknown for states whose handling keeps this.state as it is; only a
        // branch that sets newState moves the machine on.
        com.telmerex.mobile.sdk.c1.c_2 newState = com.telmerex.mobile.sdk.c1.c_2.BleStateUnknown;
        try {
            switch (this.state) {
                case BleStateWaitForRadio:
                    break;
                case BleStateBleAdapterReady:
                    // Opening the server leads to InitDone; a later processState call moves
                    // InitDone on to Idle.
                    this.gattManager.openServer();
                    newState = com.telmerex.mobile.sdk.c1.c_2.BleStateInitDone;
                    break;
                case BleStateInitDone:
                    newState = com.telmerex.mobile.sdk.c1.c_2.BleStateIdle;
                    break;
                case BleStateScanning:
                    break;
                case BleStateDisabled:
                    // Only scanning stops; the state stays Disabled.
                    this.scanController.stopScanning();
                    break;
                case BleStateConnecting:
                    break;
                case BleStateConnected:
                    // On connect, master-mode scanning stops and the server's last service and
                    // last read and write characteristics are cleared.
                    this.scanController.stopScanIfMaster();
                    GattServerManager gattManager = this.gattManager;
                    gattManager.lastService = null;
                    gattManager.lastReadCharacteristic = null;
                    gattManager.lastWriteCharacteristic = null;
                    break;
                case BleStateConnectFailed:
                    break;
                case BleStateDisconnected:
                    break;
                case BleStateTurningOff:
                    // Services are marked not ready before scanning stops, then the connection is
                    // cleaned up and the server closed last; an exception from any step skips the
                    // later ones and leaves as e_2.
                    this.gattManager.markServicesNotReady();
                    this.scanController.stopScanning();
                    this.scanController.cleanupConnection();
                    this.gattManager.closeServer();
                    break;
                case BleStateTurningOffForced:
                    // An h_2 is swallowed here, and any other throwable closes the server before
                    // it propagates, so closeServer is reached on each path.
                    try {
                        this.gattManager.markServicesNotReady();
                        this.scanController.stopScanning();
                    } catch (com.telmerex.mobile.sdk.d1.h_2 e) {
                        // the server is closed below in any case
                    } catch (Throwable th) {
                        this.gattManager.closeServer();
                        throw th;
                    }
                    this.gattManager.closeServer();
                    // Set directly, so newState stays Unknown and the state ends as
                    // ErrorNotActivated.
                    this.state = com.telmerex.mobile.sdk.c1.c_2.BleStateErrorNotActivated;
                    break;
                case BleStateReset:
                    try {
                        // Reset disables enabled services instead of marking them not ready, tears
                        // down as TurningOff does, and then returns to WaitForRadio.
                        this.gattManager.disableEnabledServices();
                        this.scanController.stopScanning();
                        this.scanController.cleanupConnection();
                        this.gattManager.closeServer();
                    } catch (com.telmerex.mobile.sdk.d1.h_2 e) {
                        // the server is closed below in any case
                    } catch (Throwable th) {
                        this.gattManager.closeServer();
                        throw th;
                    }
                    this.gattManager.closeServer();
                    newState = com.telmerex.mobile.sdk.c1.c_2.BleStateWaitForRadio;
                    break;
            }
            if (newState != com.telmerex.mobile.sdk.c1.c_2.BleStateUnknown) {
                this.state = newState;
            }
            // The library is told the state before the Disconnected-to-Idle step, so it sees
            // Disconnected while the manager itself moves on to Idle.
            if (this.bleLib != null) {
                ((ble.gatt.BleController) this.bleLib).onStateChanged(this.state);
            }
            if (this.state == com.telmerex.mobile.sdk.c1.c_2.BleStateDisconnected) {
                this.state = com.telmerex.mobile.sdk.c1.c_2.BleStateIdle;
            }
            // In master mode startScan sets Scanning and calls processState again, which does
            // nothing for Scanning, so the nested call ends there.
            if (this.state == com.telmerex.mobile.sdk.c1.c_2.BleStateIdle && this.gattManager.hasEnabledService()) {
                this.scanController.startScanning(this.scanUuids);
            }
        } catch (com.telmerex.mobile.sdk.d1.h_2 ex) {
            throw new com.telmerex.mobile.sdk.d1.e_2(ex);
        } catch (com.telmerex.mobile.sdk.d1.k_2 ex2) {
            throw new com.telmerex.mobile.sdk.d1.e_2(ex2);
        } catch (com.telmerex.mobile.sdk.d1.l_2 ex3) {
            throw new com.telmerex.mobile.sdk.d1.e_2(ex3);
        } catch (Exception ex4) {
            throw new com.telmerex.mobile.sdk.d1.e_2(ex4);
        }
    }

    public boolean writeCharacteristic(UUID serviceUuid, UUID characteristicUuid, byte[] data, int cnt) throws com.telmerex.mobile.sdk.d1.c_2, com.telmerex.mobile.sdk.d1.k_2, com.telmerex.mobile.sdk.d1.l_2 {
        // Checks run in order: a missing service gives k_2, a service not Enabled gives l_2, and
        // an unknown characteristic UUID gives c_2. The first characteristic with a matching UUID
        // is used, and true is returned whenever no exception is thrown.
        ServiceRecord serviceRecord = this.gattManager.findService(serviceUuid);
        if (serviceRecord == null) {
            throw new com.telmerex.mobile.sdk.d1.k_2("Service not found");
        }
        if (serviceRecord.state != r.ServiceStateEnabled) {
            throw new com.telmerex.mobile.sdk.d1.l_2("Service in wrong state");
        }
        BleCharacteristic characteristic = null;
        Iterator<BleCharacteristic> it = serviceRecord.characteristics.iterator();
        while (it.hasNext()) {
            BleCharacteristic hit = it.next();
            if (hit.characteristic.getUuid().equals(characteristicUuid)) {
                characteristic = hit;
                break;
            }
        }
        if (characteristic == null) {
            throw new com.telmerex.mobile.sdk.d1.c_2("Characteristic not found");
        }
        characteristic.write(data, cnt);
        characteristic.swapBuffers();
        return true;
    }

    public boolean isBluetoothUsable() {
        // On an emulator this is true regardless of bleSupported.
        if (EmulatorDetector.isEmulator()) {
            return true;
        }
        return this.bleSupported;
    }

    static {
        // Runs once when the class is initialized, before any instance exists.
        BleLibInit.init();
    }

    /**
     * Ignores null intents and actions, and runs processState only for STATE_CHANGED when
     * onAdapterStateChanged saw a new adapter state; an e_2 from processState is dropped.
     */
    public BroadcastReceiver adapterStateReceiver = new MAMBroadcastReceiver() {
        @Override
        public void onMAMReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            if (action == null) {
                return;
            }
            if (action.equals("android.bluetooth.adapter.action.STATE_CHANGED") && BleManager.this.onAdapterStateChanged()) {
                try {
                    BleManager.this.processState();
                } catch (com.telmerex.mobile.sdk.d1.e_2 ex) {
                }
            }
        }
    };
}
