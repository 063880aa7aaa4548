/*
 * Keeps a list of HceConfig entries, each keyed by serial number and mode, and keeps their AIDs
 * registered with Android's CardEmulation under the handler component, while a state machine in
 * hceState reports progress to the listener. Callers add a service, then enable or disable it.
 * Enabling registers the AID at once only when NFC is on, HCE is supported and no reader is
 * connected; otherwise the entry is parked in a busy or not-ready state, and updateHceState later
 * settles it through the three retry methods. Adapter broadcasts and the exchange callbacks
 * (onStatus, onRawData, onNamedData) update nfcEnabled and connected, then rerun updateHceState.
 * The monitor on this guards the flags and state, lock guards the service list, and onInit tears
 * everything down.
 */
package app.hce;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.nfc.NfcAdapter;
import android.nfc.cardemulation.CardEmulation;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.telmerex.mobile.sdk.services.nfc.hce.NfcHceExchange;
import com.telmerex.mobile.sdk.services.nfc.hce.NfcHceHandler;

import com.microsoft.intune.mam.client.content.MAMBroadcastReceiver;

import events.HceEventSink;
import hcelib.HceStateListener;
import hcelib.HexUtil;
import plugin.HceEventDispatcher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Class used to manage HCE chip access.
 */
public final class HceServiceManager implements HceLibCallback {
    /**
     * Status bytes sent back through sendResponse when onNamedData receives data for a service
     * that is unknown or not in the Enabled state.
     */
    public static final byte[] errorResponse = {(byte) 0x6F, (byte) 0x00};

    /**
     * Static, so it is shared by every instance; only serviceConnection writes it, and
     * sendResponse reads it before using hceService.
     */
    public static boolean serviceBound = false;

    /**
     * Binder proxy set in onServiceConnected and cleared in onServiceDisconnected; sendResponse
     * uses it only while serviceBound is true.
     */
    public static HceLibExchangeService hceService = null;

    /**
     * Reference to this instance that is handed to the bound exchange service in
     * onServiceConnected.
     */
    public final HceServiceManager self = this;

    public NfcAdapter nfcAdapter;

    public PackageManager packageManager;

    public CardEmulation cardEmulation;

    /**
     * Component whose dynamic AID list in CATEGORY_OTHER is read and rewritten by every register
     * and unregister method.
     */
    public ComponentName hceHandlerComponent;

    /**
     * Used only in registerService, which requires it to resolve through the package manager
     * before reporting HCE as usable.
     */
    public ComponentName hceExchangeComponent;

    /**
     * Every notification casts this to HceController, so a listener of any other type fails with
     * ClassCastException on its first callback.
     */
    public HceStateListener callback;

    /**
     * Current state of the machine driven by updateHceState; enableNotReadyServices and
     * enableBusyServices can also raise it to HceStateActive.
     */
    public com.telmerex.mobile.sdk.h1.c_2 hceState;

    /**
     * Starts as null, so the first adapter broadcast always counts as a change in the receiver;
     * updateNfcState rewrites it on each call.
     */
    public com.telmerex.mobile.sdk.h1.d_2 adapterState;

    /**
     * Computed once by the constructor through isHceSupported, which also probes AID registration;
     * it is never recomputed.
     */
    public boolean hceSupported;

    /**
     * Set by the receiver when the adapter turns on and consumed by the HceStateInit branch of
     * updateHceState, which clears it again when NFC turns out to be off.
     */
    public boolean initPending;

    /**
     * Parsed from the uuid string of the latest named data and passed to both dispatcher calls in
     * onNamedData.
     */
    public UUID sessionUuid;

    /**
     * A synchronized list, but callers still iterate it while holding lock, because the list's own
     * locking does not cover whole loops.
     */
    public List<HceConfig> services;

    /**
     * Starts false and only the adapter receiver updates it, so until the first adapter broadcast,
     * enableService parks each service as not-ready.
     */
    public boolean nfcEnabled;

    public Context context;

    /**
     * Monitor for the service list. Methods that also need this take lock first and this second.
     */
    public final Object lock;

    /**
     * Constructor.
     *
     * @param c the application context.
     * @param l the hce callback.
     * @throws com.telmerex.mobile.sdk.i1.b_2 if unable to init hce manager.
     */
    public HceServiceManager(final Context c, final HceStateListener l) throws com.telmerex.mobile.sdk.i1.b_2 {
        super();
        // A null context is rejected before any platform lookup.
        if (c == null) {
            throw new com.telmerex.mobile.sdk.i1.b_2("Context not valid");
        }
        this.context = c;
        this.callback = l;
        // Errors from these platform lookups are rethrown as a b_2 that wraps the original.
        try {
            this.packageManager = this.context.getPackageManager();
            this.nfcAdapter = NfcAdapter.getDefaultAdapter(this.context);
            if (this.nfcAdapter == null) {
                throw new com.telmerex.mobile.sdk.i1.b_2("No NFC support found");
            }
            this.cardEmulation = CardEmulation.getInstance(this.nfcAdapter);
            if (this.cardEmulation == null) {
                throw new com.telmerex.mobile.sdk.i1.b_2("No Card emulation support found");
            }
            this.hceHandlerComponent = new ComponentName(this.context, NfcHceHandler.class);
            this.hceExchangeComponent = new ComponentName(this.context, NfcHceExchange.class);
        } catch (Exception ex) {
            throw new com.telmerex.mobile.sdk.i1.b_2(ex);
        }
        final IntentFilter intentFilter = new IntentFilter(NfcAdapter.ACTION_ADAPTER_STATE_CHANGED);
        // From here on, adapter on/off changes reach adapterStateReceiver; onInit unregisters it.
        this.context.registerReceiver(this.adapterStateReceiver, intentFilter);
        this.hceState = com.telmerex.mobile.sdk.h1.c_2.HceStateInit;
        // Must run after the try block, because the registration probe in registerService uses
        // cardEmulation and both components.
        this.hceSupported = isHceSupported();
        this.services = Collections.synchronizedList(new ArrayList<HceConfig>());
        this.nfcEnabled = false;
        this.initPending = false;
        this.lock = new Object();
    }

    /**
     * Runs two passes while holding this. The first pass settles HceStateInit when initPending is
     * set, and the second switch acts on the possibly new state, so one call can go from Init
     * through InitDone to Active. Example: initPending is true, HCE is supported, NFC is on and
     * one service is not-ready. The first pass sets InitDone and notifies. In the second pass
     * enableNotReadyServices registers the AID, sets Active and notifies, so the check at the end
     * of the InitDone case skips a duplicate notification.
     */
    public final void updateHceState() {
        synchronized (this) {
            switch (this.hceState) {
                case HceStateInit:
                    if (this.initPending == true) {
                        if (this.hceSupported == false) {
                            this.hceState = com.telmerex.mobile.sdk.h1.c_2.HceStateErrorNotSupported;
                            if (this.callback != null) {
                                ((HceController) this.callback).onHceState(HceServiceManager.this.hceState);
                            }
                        } else {
                            // With NFC off, the machine stays in Init with initPending cleared, so
                            // it waits for the next adapter-on broadcast; the listener gets the
                            // adapter state, not an HCE state.
                            if (this.nfcEnabled == false) {
                                this.initPending = false;
                                this.hceState = com.telmerex.mobile.sdk.h1.c_2.HceStateInit;
                                if (this.callback != null) {
                                    ((HceController) this.callback).onNfcAdapterState(HceServiceManager.this.adapterState);
                                }
                            } else {
                                this.hceState = com.telmerex.mobile.sdk.h1.c_2.HceStateInitDone;
                                if (this.callback != null) {
                                    ((HceController) this.callback).onHceState(HceServiceManager.this.hceState);
                                }
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
            switch (this.hceState) {
                case HceStateInitDone:
                    if (this.hceSupported == false) {
                        this.hceState = com.telmerex.mobile.sdk.h1.c_2.HceStateErrorNotSupported;
                        if (this.callback != null) {
                            ((HceController) this.callback).onHceState(HceServiceManager.this.hceState);
                        }
                    } else {
                        if (this.nfcEnabled == false) {
                            this.initPending = false;
                            this.hceState = com.telmerex.mobile.sdk.h1.c_2.HceStateInit;
                            if (this.callback != null) {
                                ((HceController) this.callback).onNfcAdapterState(HceServiceManager.this.adapterState);
                            }
                        } else {
                            // Order of the retries: parked not-ready enables, then busy enables,
                            // then busy disables. These are deferred operations that could not
                            // touch CardEmulation earlier.
                            enableNotReadyServices();
                            enableBusyServices();
                            disableBusyServices();
                            if ((hasActiveService() == true) && (this.hceState != com.telmerex.mobile.sdk.h1.c_2.HceStateActive)) {
                                this.hceState = com.telmerex.mobile.sdk.h1.c_2.HceStateActive;
                                if (this.callback != null) {
                                    ((HceController) this.callback).onHceState(HceServiceManager.this.hceState);
                                }
                            }
                        }
                    }
                    break;
                // Idle moves to Active only when the adapter is on and at least one service
                // reports enabled after the retries.
                case HceStateIdle:
                    if (this.nfcEnabled == true) {
                        enableNotReadyServices();
                        enableBusyServices();
                        disableBusyServices();
                        if (hasActiveService() == true) {
                            this.hceState = com.telmerex.mobile.sdk.h1.c_2.HceStateActive;
                            if (this.callback != null) {
                                ((HceController) this.callback).onHceState(HceServiceManager.this.hceState);
                            }
                        }
                    }
                    break;
                // NotActive is turned into Idle without a notification, or into Init when NFC is
                // off.
                case HceStateNotActive:
                    this.hceState = com.telmerex.mobile.sdk.h1.c_2.HceStateIdle;
                    boolean adapterEnabled = false;
                    synchronized (this) {
                        adapterEnabled = this.nfcEnabled;
                    }
                    if (adapterEnabled == false) {
                        this.hceState = com.telmerex.mobile.sdk.h1.c_2.HceStateInit;
                    }
                    break;
                // Both checks can fire in one call. A new reader connection reports Connected, and
                // losing every enabled service then reports NotActive, which the block at the end
                // of this method settles.
                case HceStateActive:
                    if (this.connected == true) {
                        this.hceState = com.telmerex.mobile.sdk.h1.c_2.HceStateConnected;
                        if (this.callback != null) {
                            ((HceController) this.callback).onHceState(HceServiceManager.this.hceState);
                        }
                    }
                    if (hasActiveService() == false) {
                        this.hceState = com.telmerex.mobile.sdk.h1.c_2.HceStateNotActive;
                        if (this.callback != null) {
                            ((HceController) this.callback).onHceState(HceServiceManager.this.hceState);
                        }
                    }
                    break;
                // When the link drops, the listener is told Disconnected, the state quietly
                // becomes Active again, and the operations parked during the connection are
                // retried.
                case HceStateConnected:
                    if (this.connected == false) {
                        this.hceState = com.telmerex.mobile.sdk.h1.c_2.HceStateDisconnected;
                        if (this.callback != null) {
                            ((HceController) this.callback).onHceState(HceServiceManager.this.hceState);
                        }
                        this.hceState = com.telmerex.mobile.sdk.h1.c_2.HceStateActive;
                        if (this.nfcEnabled == true) {
                            enableNotReadyServices();
                            enableBusyServices();
                            disableBusyServices();
                        }
                    }
                    if (hasActiveService() == false) {
                        this.hceState = com.telmerex.mobile.sdk.h1.c_2.HceStateNotActive;
                        if (this.callback != null) {
                            ((HceController) this.callback).onHceState(HceServiceManager.this.hceState);
                        }
                    }
                    break;
                // Reports Disconnected, then resumes as Active, or as Idle with a second
                // notification if nothing is enabled.
                case HceStateDisconnected:
                    this.hceState = com.telmerex.mobile.sdk.h1.c_2.HceStateDisconnected;
                    if (this.callback != null) {
                        ((HceController) this.callback).onHceState(HceServiceManager.this.hceState);
                    }
                    this.hceState = com.telmerex.mobile.sdk.h1.c_2.HceStateActive;
                    if (hasActiveService() == false) {
                        this.hceState = com.telmerex.mobile.sdk.h1.c_2.HceStateIdle;
                        if (this.callback != null) {
                            ((HceController) this.callback).onHceState(HceServiceManager.this.hceState);
                        }
                    }
                    break;
                default:
                    break;
            }
            // Final settling step, so the listener may be told NotActive but this method never
            // returns with hceState still NotActive.
            if (this.hceState == com.telmerex.mobile.sdk.h1.c_2.HceStateNotActive) {
                this.hceState = com.telmerex.mobile.sdk.h1.c_2.HceStateIdle;
                boolean adapterEnabled = false;
                synchronized (this) {
                    adapterEnabled = this.nfcEnabled;
                }
                if (adapterEnabled == false) {
                    this.hceState = com.telmerex.mobile.sdk.h1.c_2.HceStateInit;
                }
            }
        }
    }

    /**
     * Linear search for the first entry matching both serial number and mode, or null when there
     * is none; addService never adds a second entry with the same key.
     */
    public final HceConfig findService(final long serialNumber, final com.telmerex.mobile.sdk.j1.b_2 mode) {
        synchronized (this.lock) {
            for (final HceConfig se : this.services) {
                if ((se.serialNumber == serialNumber) && (se.mode == mode)) {
                    return se;
                }
            }
            return null;
        }
    }

    /**
     * True as soon as any entry's isEnabled reports true; an empty list gives false.
     */
    public final boolean hasActiveService() {
        synchronized (this) {
            synchronized (this.lock) {
                for (final HceConfig service : this.services) {
                    if (service.isEnabled() == true) {
                        return true;
                    }
                }
                return false;
            }
        }
    }

    /**
     * Makes at most one pass per list entry. Each pass finds the last entry in Disabled_HCE_busy,
     * removes its AID, and marks it Disabled on success, so the next pass picks another entry.
     * Example: three entries, two of them busy. Pass one handles the later entry, pass two the
     * earlier one, and pass three finds none and stops. If an unregister fails, the same entry is
     * picked again, and the pass count still bounds the loop.
     */
    public final void disableBusyServices() {
        synchronized (this.lock) {
            boolean serviceFound = false;
            long serialNumber = 0;
            com.telmerex.mobile.sdk.j1.b_2 mode = com.telmerex.mobile.sdk.j1.b_2.MobileAppIdMode;
            final int count = this.services.size();
            for (int i = 0; i < count; i++) {
                serviceFound = false;
                synchronized (this.lock) {
                    for (final HceConfig service : this.services) {
                        if (service.state == com.telmerex.mobile.sdk.h1.g_2.ServiceStateDisabled_HCE_busy) {
                            serviceFound = true;
                            serialNumber = service.serialNumber;
                            mode = service.mode;
                        }
                    }
                }
                if (serviceFound == false) {
                    break;
                }
                final HceConfig service = findService(serialNumber, mode);
                if (service != null) {
                    if (unregisterServiceAid(service) == true) {
                        service.state = com.telmerex.mobile.sdk.h1.g_2.ServiceStateDisabled;
                    }
                }
            }
        }
    }

    /**
     * Same bounded scan for Enabled_HCE_busy entries. Each successful registration raises hceState
     * to Active if needed, notifying once, and reports the service through notifyCallback.
     */
    public final void enableBusyServices() {
        synchronized (this.lock) {
            boolean serviceFound = false;
            long serialNumber = 0;
            com.telmerex.mobile.sdk.j1.b_2 mode = com.telmerex.mobile.sdk.j1.b_2.MobileAppIdMode;
            final int count = this.services.size();
            for (int i = 0; i < count; i++) {
                serviceFound = false;
                for (final HceConfig service : this.services) {
                    if (service.state == com.telmerex.mobile.sdk.h1.g_2.ServiceStateEnabled_HCE_busy) {
                        serviceFound = true;
                        serialNumber = service.serialNumber;
                        mode = service.mode;
                    }
                }
                if (serviceFound == false) {
                    break;
                }

                final HceConfig service = findService(serialNumber, mode);
                if (service != null) {
                    if (registerServiceAid(service) == true) {
                        if (HceServiceManager.this.hceState != com.telmerex.mobile.sdk.h1.c_2.HceStateActive) {
                            this.hceState = com.telmerex.mobile.sdk.h1.c_2.HceStateActive;
                            if (this.callback != null) {
                                ((HceController) this.callback).onHceState(HceServiceManager.this.hceState);
                            }
                        }
                        service.state = com.telmerex.mobile.sdk.h1.g_2.ServiceStateEnabled;
                        if (this.callback != null) {
                            ((HceController) this.callback).notifyCallback(serialNumber, mode);
                        }
                    }
                }
            }
        }
    }

    /**
     * Same bounded scan as enableBusyServices, but for entries parked as not-ready because NFC was
     * off or HCE was not ready when they were enabled.
     */
    public final void enableNotReadyServices() {
        synchronized (this.lock) {
            boolean serviceFound = false;
            long serialNumber = 0;
            com.telmerex.mobile.sdk.j1.b_2 mode = com.telmerex.mobile.sdk.j1.b_2.MobileAppIdMode;
            final int count = this.services.size();
            for (int i = 0; i < count; i++) {
                serviceFound = false;
                for (final HceConfig service : this.services) {
                    if (service.state == com.telmerex.mobile.sdk.h1.g_2.ServiceStateEnabled_HCE_not_ready) {
                        serviceFound = true;
                        serialNumber = service.serialNumber;
                        mode = service.mode;
                    }
                }
                if (serviceFound == false) {
                    break;
                }

                final HceConfig service = findService(serialNumber, mode);
                if (service != null) {
                    if (registerServiceAid(service) == true) {
                        if (HceServiceManager.this.hceState != com.telmerex.mobile.sdk.h1.c_2.HceStateActive) {
                            this.hceState = com.telmerex.mobile.sdk.h1.c_2.HceStateActive;
                            if (this.callback != null) {
                                ((HceController) this.callback).onHceState(HceServiceManager.this.hceState);
                            }
                        }
                        service.state = com.telmerex.mobile.sdk.h1.g_2.ServiceStateEnabled;
                        if (this.callback != null) {
                            ((HceController) this.callback).notifyCallback(serialNumber, mode);
                        }
                    }
                }
            }
        }
    }

    public final boolean isHceSupported() {
        try {
            // The HexUtil override skips every platform check; otherwise the device needs an
            // adapter, the host card emulation feature, and a successful registerService probe.
            if (HexUtil.isHceForced() == true) {
                return true;
            }
            if (this.nfcAdapter == null) {
                return false;
            }
            if (this.packageManager.hasSystemFeature(PackageManager.FEATURE_NFC_HOST_CARD_EMULATION) == false) {
                return false;
            }
            final boolean hceLibRegistered = registerService();
            if (hceLibRegistered == false) {
                return false;
            }
        } catch (Exception ex) {
            // Any failure during the checks, including in the probe, reports HCE as unsupported.
            return false;
        }
        return true;
    }

    /**
     * Checks the app's manifest setup first. The handler service must require BIND_NFC_SERVICE and
     * carry host_apdu_service meta-data, an xml resource named apduservice must exist in the app
     * package, and the exchange component must resolve. Only then does it test whether
     * CardEmulation accepts an AID for the handler.
     */
    public final boolean registerService() {
        if (this.packageManager == null) {
            return false;
        }
        try {
            final ServiceInfo serviceInfo = this.packageManager.getServiceInfo(this.hceHandlerComponent, PackageManager.GET_META_DATA);
            boolean apduServiceDefined = false;
            final Bundle metaData = serviceInfo.metaData;
            if ((serviceInfo.permission != null) && (serviceInfo.permission.equals(Manifest.permission.BIND_NFC_SERVICE) == true)) {
                for (final String key : metaData.keySet()) {
                    if (key.equals("android.nfc.cardemulation.host_apdu_service") == true) {
                        final int aid = this.context.getResources().getIdentifier("apduservice", "xml", this.context.getPackageName());
                        if (aid != 0) {
                            apduServiceDefined = true;
                        }
                    }
                }
            }
            if (apduServiceDefined == false) {
                return false;
            }
            // Used only for its NameNotFoundException, which reports a missing exchange service as
            // false.
            this.packageManager.getServiceInfo(this.hceExchangeComponent, 0);
        } catch (PackageManager.NameNotFoundException ex) {
            return false;
        }
        // Probe the registration with a test AID, then restore the previous AID list
        final String category = CardEmulation.CATEGORY_OTHER;
        List<String> aids = this.cardEmulation.getAidsForService(this.hceHandlerComponent, category);
        if (aids == null) {
            aids = new ArrayList<>();
        }
        String aid = null;
        try {
            // The mode is fixed to ProjectIdMode, so modeByte stays 0x00 and the probe AID is
            // built from the fixed prefix, the hex of a zero long, the two-digit mode byte and
            // eight zero digits.
            final com.telmerex.mobile.sdk.j1.b_2 mode = com.telmerex.mobile.sdk.j1.b_2.ProjectIdMode;
            byte modeByte = 0x00;
            switch (mode) {
                case MobileAppIdMode:
                    modeByte = (byte) 1;
                    break;
                case ProjectIdMode:
                default:
                    break;
            }
            aid = String.format("%s%s", String.format("%s%s", String.format("%s%s", "A0000003570007", HexUtil.toHex(HexUtil.lowerLongToBytes(0L))), String.format("%02X", modeByte)), "00000000");
        } catch (Exception ex) {
            // do nothing
        }
        aids.add(aid);
        // The probe registers the whole list plus the test AID, because registerAidsForService
        // replaces the component's AID list for that category.
        boolean registered = this.cardEmulation.registerAidsForService(this.hceHandlerComponent, category, aids);
        // On success the test AID is taken out again: the original list is restored, or all AIDs
        // are removed when the list had been empty. The return value reflects only the probe, not
        // the restore.
        if (registered == true) {
            aids.remove(aid);
            if (aids.size() == 0) {
                this.cardEmulation.removeAidsForService(this.hceHandlerComponent, category);
            } else {
                this.cardEmulation.registerAidsForService(this.hceHandlerComponent, category, aids);
            }
        }
        return registered;
    }

    /**
     * Reads the handler's current AIDs, appends the config's AID unless it is already present, and
     * writes the whole list back, since registration replaces rather than adds. A config whose AID
     * cannot be built gives false without touching CardEmulation.
     */
    public final boolean registerServiceAid(final HceConfig config) {
        final String category = CardEmulation.CATEGORY_OTHER;
        List<String> aids = this.cardEmulation.getAidsForService(this.hceHandlerComponent, category);
        if (aids == null) {
            aids = new ArrayList<>();
        }
        String aid = null;
        try {
            aid = config.buildAid();
        } catch (com.telmerex.mobile.sdk.i1.a_2 ex) {
            return false;
        }
        if (aids.contains(aid) == false) {
            aids.add(aid);
        }
        final boolean registered = this.cardEmulation.registerAidsForService(this.hceHandlerComponent, category, aids);
        return registered;
    }

    /**
     * Reverse of registerServiceAid. When the list ends up empty it calls removeAidsForService,
     * because an empty list is not registered. If the AID was not registered, the unchanged list
     * is written back and that result is returned.
     */
    public final boolean unregisterServiceAid(final HceConfig config) {
        final String category = CardEmulation.CATEGORY_OTHER;
        List<String> aids = this.cardEmulation.getAidsForService(this.hceHandlerComponent, category);
        if (aids == null) {
            aids = new ArrayList<>();
        }
        String aid = null;
        try {
            aid = config.buildAid();
        } catch (com.telmerex.mobile.sdk.i1.a_2 ex) {
            return false;
        }
        if (aids.contains(aid) == true) {
            aids.remove(aid);
        }
        boolean success = false;
        if (aids.isEmpty() == true) {
            success = this.cardEmulation.removeAidsForService(this.hceHandlerComponent, category);
        } else {
            success = this.cardEmulation.registerAidsForService(this.hceHandlerComponent, category, aids);
        }
        return success;
    }

    /**
     * Acts only when the adapter's on/off value differs from the stored one, then updates
     * nfcEnabled, service states and connected while holding this, and finally runs the state
     * machine.
     */
    public final BroadcastReceiver adapterStateReceiver = new MAMBroadcastReceiver() {
        @Override
        public void onMAMReceive(final Context c, final Intent i) {
            String action = i.getAction();
            if (NfcAdapter.ACTION_ADAPTER_STATE_CHANGED.equals(action) == true) {
                final com.telmerex.mobile.sdk.h1.d_2 newAdapterState = HceServiceManager.this.nfcAdapter.isEnabled() ? com.telmerex.mobile.sdk.h1.d_2.NfcAdapterStateOn : com.telmerex.mobile.sdk.h1.d_2.NfcAdapterStateOff;
                if (HceServiceManager.this.adapterState != newAdapterState) {
                    HceServiceManager.this.adapterState = newAdapterState;
                    synchronized (HceServiceManager.this) {
                        HceServiceManager.this.nfcEnabled = updateNfcState();
                        // Adapter turned off: each pass demotes the last entry that still reports
                        // enabled to Enabled_HCE_not_ready and posts a StateCallbackTask to the
                        // controller's handler. The number of passes is at most the list size.
                        if (HceServiceManager.this.nfcEnabled == false) {
                            synchronized (HceServiceManager.this.lock) {
                                boolean serviceFound = false;
                                long serialNumber = 0;
                                com.telmerex.mobile.sdk.j1.b_2 mode = com.telmerex.mobile.sdk.j1.b_2.MobileAppIdMode;
                                final int count = HceServiceManager.this.services.size();
                                for (int i1 = 0; i1 < count; i1++) {
                                    serviceFound = false;
                                    for (final HceConfig service : HceServiceManager.this.services) {
                                        if (service.isEnabled() == true) {
                                            serviceFound = true;
                                            serialNumber = service.serialNumber;
                                            mode = service.mode;
                                        }
                                    }
                                    if (serviceFound == true) {
                                        final HceConfig service = findService(serialNumber, mode);
                                        if (service != null) {
                                            service.state = com.telmerex.mobile.sdk.h1.g_2.ServiceStateEnabled_HCE_not_ready;
                                            if (HceServiceManager.this.callback != null) {
                                                final HceController dispatcher = (HceController) HceServiceManager.this.callback;
                                                dispatcher.handler.post(new StateCallbackTask(dispatcher, serialNumber, mode));
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            // Adapter turned on: lets the HceStateInit branch of updateHceState
                            // continue to InitDone on the call below.
                            HceServiceManager.this.initPending = true;
                        }
                        // Both adapter states clear connected, so any toggle drops a reader
                        // session before the state machine runs.
                        switch (HceServiceManager.this.adapterState) {
                            case NfcAdapterStateOn:
                                HceServiceManager.this.connected = false;
                                break;
                            case NfcAdapterStateOff:
                                HceServiceManager.this.connected = false;
                                break;
                            default:
                                break;
                        }
                        // The state machine runs first and the adapter notification comes after
                        // it, so the listener sees the resulting HCE state before the adapter
                        // state.
                        updateHceState();
                        if (HceServiceManager.this.callback != null) {
                            ((HceController) HceServiceManager.this.callback).onNfcAdapterState(HceServiceManager.this.adapterState);
                        }
                    }
                }
            }
        }
    };

    /**
     * Tracks the exchange service binding through the static hceService and serviceBound fields,
     * which sendResponse checks.
     */
    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(final ComponentName className, final IBinder service) {
            HceServiceManager.hceService = HceLibExchangeService.Stub.asInterface(service);
            HceServiceManager.serviceBound = true;
            try {
                HceServiceManager.hceService.unregisterCallback(HceServiceManager.this.self);
            } catch (RemoteException ex) {
                // do nothing
            }
        }

        @Override
        public void onServiceDisconnected(final ComponentName className) {
            HceServiceManager.hceService = null;
            HceServiceManager.serviceBound = false;
        }
    };

    /**
     * Forwards the response to the bound exchange service only while bound and ignores remote
     * failures. The response listener is still told about the serial number and source either way.
     */
    public void sendResponse(final long serialNumber, final com.telmerex.mobile.sdk.j1.b_2 mode, final byte[] response) {
        try {
            if (serviceBound == true) {
                HceServiceManager.hceService.sendResponse(response);
            }
        } catch (RemoteException ex) {
            // do nothing
        }
        if (this.callback != null) {
            final HceEventSink eventSink = ((HceController) this.callback).callback;
            if (eventSink != null) {
                final HceEventDispatcher eventHandler = (HceEventDispatcher) eventSink;
                final com.telmerex.mobile.sdk.api.types.RfInterface source = eventHandler.toSourceType(com.telmerex.mobile.sdk.j1.c_2.LibSourceHce);
                eventHandler.toModeType(mode);
                eventHandler.responseListener.onResponse(serialNumber, source);
            }
        }
    }

    /**
     * While a reader is connected, the AID is not touched: the entry is marked Disabled_HCE_busy,
     * and disableBusyServices finishes the job after the link drops. Returns true only when the
     * AID was removed now, and throws if the service is missing or the removal fails. A state
     * callback is posted only when the previous state was not one of the three parked states.
     */
    public boolean disableService(final long serialNumber, final com.telmerex.mobile.sdk.j1.b_2 mode, final boolean reset) throws com.telmerex.mobile.sdk.i1.b_2 {
        boolean disabled = false;
        synchronized (this.lock) {
            HceConfig service = findService(serialNumber, mode);
            if (service == null) {
                throw new com.telmerex.mobile.sdk.i1.b_2("Service not found");
            }
            final boolean notify = (service.state == com.telmerex.mobile.sdk.h1.g_2.ServiceStateDisabled_HCE_busy) || (service.state == com.telmerex.mobile.sdk.h1.g_2.ServiceStateEnabled_HCE_busy) || (service.state == com.telmerex.mobile.sdk.h1.g_2.ServiceStateEnabled_HCE_not_ready);
            boolean isConnected = false;
            synchronized (this) {
                isConnected = this.connected;
            }
            if (isConnected == false) {
                disabled = unregisterServiceAid(service);
                if (disabled == false) {
                    throw new com.telmerex.mobile.sdk.i1.b_2(String.format("Unable to disable service with identifier %s and mode %s", service.serialNumber, service.mode));
                }
                service.state = com.telmerex.mobile.sdk.h1.g_2.ServiceStateDisabled;
            } else {
                service.state = com.telmerex.mobile.sdk.h1.g_2.ServiceStateDisabled_HCE_busy;
            }
            if (notify == false) {
                if (this.callback != null) {
                    final HceController dispatcher = (HceController) this.callback;
                    dispatcher.handler.post(new StateCallbackTask(dispatcher, service.serialNumber, service.mode));
                }
            }
        }
        // Called after lock is released, so the state machine runs on the new service state.
        updateHceState();
        return disabled;
    }

    /**
     * Decision path: a reader is connected gives Enabled_HCE_busy; NFC off or HCE unsupported
     * gives Enabled_HCE_not_ready; otherwise the AID is registered at once and the state becomes
     * Enabled. Returns true and calls notifyCallback only in that last case, and throws when the
     * service is missing or registration fails.
     */
    public boolean enableService(final long serialNumber, final com.telmerex.mobile.sdk.j1.b_2 mode) throws com.telmerex.mobile.sdk.i1.b_2 {
        boolean enabled = false;
        synchronized (this.lock) {
            final HceConfig service = findService(serialNumber, mode);
            if (service == null) {
                throw new com.telmerex.mobile.sdk.i1.b_2("Service not found");
            }
            boolean isConnected = false;
            synchronized (this) {
                isConnected = this.connected;
            }
            if (isConnected == false) {
                boolean adapterReady = false;
                synchronized (this) {
                    adapterReady = this.nfcEnabled;
                }
                if (adapterReady == true) {
                    boolean hceReady = false;
                    synchronized (this) {
                        hceReady = this.hceSupported;
                    }
                    if (hceReady == true) {
                        enabled = registerServiceAid(service);
                        if (enabled == false) {
                            throw new com.telmerex.mobile.sdk.i1.b_2(String.format("Unable to enable service with identifier %s and mode %s", service.serialNumber, service.mode));
                        }
                        service.state = com.telmerex.mobile.sdk.h1.g_2.ServiceStateEnabled;
                    } else {
                        service.state = com.telmerex.mobile.sdk.h1.g_2.ServiceStateEnabled_HCE_not_ready;
                    }
                } else {
                    service.state = com.telmerex.mobile.sdk.h1.g_2.ServiceStateEnabled_HCE_not_ready;
                }
            } else {
                service.state = com.telmerex.mobile.sdk.h1.g_2.ServiceStateEnabled_HCE_busy;
            }
            if (enabled == true) {
                if (this.callback != null) {
                    ((HceController) this.callback).notifyCallback(service.serialNumber, service.mode);
                }
            }
        }
        updateHceState();
        return enabled;
    }

    public void disableAllServices(final boolean reset) {
        synchronized (this.lock) {
            if (this.cardEmulation == null) {
                return;
            }
            if (this.hceHandlerComponent == null) {
                return;
            }
            // Keys are copied out first, because removeService removes entries from services and
            // the list cannot be changed during the loop.
            final Map<Long, com.telmerex.mobile.sdk.j1.b_2> keySet = new android.util.ArrayMap<>(this.services.size());
            for (final HceConfig service : this.services) {
                keySet.put(service.serialNumber, service.mode);
            }
            Set<Map.Entry<Long, com.telmerex.mobile.sdk.j1.b_2>> keys = keySet.entrySet();
            final Iterator<Map.Entry<Long, com.telmerex.mobile.sdk.j1.b_2>> it = keys.iterator();
            while (it.hasNext()) {
                final Map.Entry<Long, com.telmerex.mobile.sdk.j1.b_2> entry = it.next();
                try {
                    // Failures are ignored so the remaining services are still removed; busy
                    // entries stay in the list because removeService returns early for them.
                    removeService(entry.getKey(), entry.getValue(), reset);
                } catch (com.telmerex.mobile.sdk.i1.b_2 ex) {
                    // do nothing
                }
            }
        }
    }

    /**
     * An existing entry is reset to ServiceStateAdded instead of being added again, which keeps
     * serial number and mode unique in the list.
     */
    public void addService(final long serialNumber, final com.telmerex.mobile.sdk.j1.b_2 mode) {
        synchronized (this.lock) {
            HceConfig config = findService(serialNumber, mode);
            if (config != null) {
                config.state = com.telmerex.mobile.sdk.h1.g_2.ServiceStateAdded;
            } else {
                config = new HceConfig(serialNumber, mode);
                config.state = com.telmerex.mobile.sdk.h1.g_2.ServiceStateAdded;
                this.services.add(config);
            }
        }
    }

    /**
     * Busy entries are left in place without an error. Enabled entries are disabled first, which
     * may throw. With reset, the entry is marked Disabled without the extra state-machine run;
     * without reset, updateHceState runs again before the entry is removed.
     */
    public void removeService(final long serialNumber, final com.telmerex.mobile.sdk.j1.b_2 mode, final boolean reset) throws com.telmerex.mobile.sdk.i1.b_2 {
        synchronized (this.lock) {
            final HceConfig config = findService(serialNumber, mode);
            if (config == null) {
                throw new com.telmerex.mobile.sdk.i1.b_2("Service not found");
            }
            if ((config.state == com.telmerex.mobile.sdk.h1.g_2.ServiceStateDisabled_HCE_busy) || (config.state == com.telmerex.mobile.sdk.h1.g_2.ServiceStateEnabled_HCE_busy)) {
                return;
            }
            if (config.isEnabled() == true) {
                disableService(config.serialNumber, config.mode, reset);
                if (reset == true) {
                    config.state = com.telmerex.mobile.sdk.h1.g_2.ServiceStateDisabled;
                } else {
                    updateHceState();
                }
            }
            this.services.remove(config);
        }
    }

    /**
     * Defaults to NfcAdapterStateOff and switches to On only when the adapter reports enabled; it
     * returns the same enabled value, or false when there is no adapter.
     */
    public final synchronized boolean updateNfcState() {
        this.adapterState = com.telmerex.mobile.sdk.h1.d_2.NfcAdapterStateOff;
        if (this.nfcAdapter == null) {
            return false;
        }
        final boolean enabled = this.nfcAdapter.isEnabled();
        if (enabled == true) {
            this.adapterState = com.telmerex.mobile.sdk.h1.d_2.NfcAdapterStateOn;
        }
        return enabled;
    }

    @Override
    public void onInit() {
        disableAllServices(true);
        if (this.context != null) {
            if (this.serviceConnection != null) {
                try {
                    this.context.unbindService(this.serviceConnection);
                } catch (Exception ex) {
                    // do nothing
                }
            }
            if (this.adapterStateReceiver != null) {
                try {
                    this.context.unregisterReceiver(this.adapterStateReceiver);
                } catch (Exception ex) {
                    // do nothing
                }
            }
        }
    }

    /**
     * Written under this by onStatus, onRawData and the adapter receiver; it decides whether
     * enable and disable calls act now or are deferred.
     */
    public boolean connected;

    @Override
    public void onStatus(final int status) {
        synchronized (this) {
            this.connected = false;
        }
        updateHceState();
    }

    @Override
    public void onRawData(final long serialNumber, final byte mode, final byte[] data) {
        synchronized (this) {
            this.connected = true;
        }
        updateHceState();
    }

    @Override
    public void onNamedData(final long serialNumber, final byte mode, final String uuid, final byte[] data) {
        final com.telmerex.mobile.sdk.j1.b_2 mobileMode =
                mode == (byte) 1 ? com.telmerex.mobile.sdk.j1.b_2.MobileAppIdMode :
                        com.telmerex.mobile.sdk.j1.b_2.ProjectIdMode;
        synchronized (this.lock) {
            final HceConfig config = findService(serialNumber, mobileMode);
            if (config == null) {
                sendResponse(serialNumber, mobileMode, errorResponse);
                return;
            }
            // Only entries in exactly the Enabled state get data through; parked or disabled
            // entries receive errorResponse.
            if (config.state != com.telmerex.mobile.sdk.h1.g_2.ServiceStateEnabled) {
                sendResponse(serialNumber, mobileMode, errorResponse);
                return;
            }
        }
        // UUID.fromString throws IllegalArgumentException on a malformed string; this happens
        // after the service check and before any dispatch.
        this.sessionUuid = UUID.fromString(uuid);
        if (this.callback != null) {
            // The data event is dispatched first, then the completion event, both with the same
            // session id.
            final HceEventSink eventSink = ((HceController) this.callback).callback;
            if (eventSink != null) {
                ((HceEventDispatcher) eventSink).onDataReceived(com.telmerex.mobile.sdk.j1.c_2.LibSourceHce, serialNumber, mobileMode, data, this.sessionUuid);
            }
            final HceEventSink completeSink = ((HceController) this.callback).callback;
            if (completeSink != null) {
                ((HceEventDispatcher) completeSink).onDataComplete(com.telmerex.mobile.sdk.j1.c_2.LibSourceHce, serialNumber, mobileMode, this.sessionUuid);
            }
        }
    }

    @Override
    public IBinder asBinder() {
        return null;
    }
}
