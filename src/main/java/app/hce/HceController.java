/*
 * Drives the host card emulation service: start creates an HceServiceManager, starts and binds the
 * service and triggers an initial state update, and enable and disable then ask that manager to
 * switch the service. A one-permit semaphore serialises those switches. enable or disable takes
 * the permit and, on success, leaves it taken; notifyCallback and StateCallbackTask each release
 * it after they deliver a result. State changes from the library arrive through the
 * HceStateListener methods and are translated into library-state events for the callback, which is
 * cast to HceEventDispatcher.
 */
package app.hce;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;

import com.telmerex.mobile.sdk.services.nfc.hce.NfcHceExchange;

import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import events.HceEventSink;
import hcelib.HceStateListener;
import hcelib.HexUtil;
import plugin.HceEventDispatcher;

public class HceController implements HceStateListener {

    public static final com.telmerex.mobile.sdk.j1.c_2 libSource = com.telmerex.mobile.sdk.j1.c_2.LibSourceHce;
    /**
     * Evaluated once at class load. When true, start reports LibStateErrorNotActivated, disable
     * reports success and enable reports failure, and none of them touches the service.
     */
    public static final boolean hceUnavailable = HexUtil.isHceUnavailable();

    public com.telmerex.mobile.sdk.h1.d_2 nfcState;
    public Handler handler;
    public HandlerThread thread;
    public boolean enabled = false;
    public HceServiceManager hceService;

    public HceEventSink callback;
    /**
     * With a single permit, at most one enable or disable can be outstanding; a second call waits
     * in acquireLock.
     */
    public Semaphore lock;
    public Context context;


    public HceController(Context context) {
        this.context = context;
        enabled = false;

        lock = new Semaphore(1);
        // A dedicated looper thread, so notifyCallback delivers results off the caller's thread
        // and in post order; it is started first because getLooper waits for the thread's looper.
        thread = new HandlerThread("com.telmerex.mobile.sdk.plugin.telmerex_reader.hce.hce_lib");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    // Waits up to one second for the lock that guards a pending enable/disable operation.
    public final void acquireLock() throws com.telmerex.mobile.sdk.h1.b_2 {
        try {
            // For example, if an earlier enable has held the permit for longer than 1000 ms, this
            // call throws and the new request is refused instead of blocking.
            if (!this.lock.tryAcquire(1000, TimeUnit.MILLISECONDS)) {
                throw new com.telmerex.mobile.sdk.h1.b_2("Error while acquire the lock");
            }
        } catch (InterruptedException e) {
            throw new com.telmerex.mobile.sdk.h1.b_2("Error while acquire the lock");
        }
    }

    // Delivers the result on the handler thread and releases the lock taken by enable/disable.
    public void notifyCallback(final long timestamp, final com.telmerex.mobile.sdk.j1.b_2 status) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if(null != callback){
                    ((HceEventDispatcher) callback).onServiceUpdate(libSource, timestamp, status);
                }
                // The permit is released even when no callback is registered; otherwise the next
                // enable or disable would time out in acquireLock.
                lock.release();
            }
        });

    }

    @Override
    public void onHceState(com.telmerex.mobile.sdk.h1.c_2 hceState) {
        switch (hceState) {
            case HceStateUnknown:
                notifyLibState(com.telmerex.mobile.sdk.j1.d_2.LibStateUnknown);
                return;
            case HceStateInitDone:
                // Init completion implies the adapter is on; recording that lets onNfcAdapterState
                // ignore a later report of the same state.
                nfcState = com.telmerex.mobile.sdk.h1.d_2.NfcAdapterStateOn;
                notifyLibState(com.telmerex.mobile.sdk.j1.d_2.LibStateInitDone);
                return;
            case HceStateNotActive:
                notifyLibState(com.telmerex.mobile.sdk.j1.d_2.LibStateDisabled);
                return;
            case HceStateActive:
                notifyLibState(com.telmerex.mobile.sdk.j1.d_2.LibStateEnabled);
                return;
            case HceStateConnected:
                notifyLibState(com.telmerex.mobile.sdk.j1.d_2.LibStateConnected);
                return;
            case HceStateDisconnected:
                notifyLibState(com.telmerex.mobile.sdk.j1.d_2.LibStateDisconnected);
                return;
            case HceStateErrorNotSupported:
                notifyLibState(com.telmerex.mobile.sdk.j1.d_2.LibStateErrorNotSupported);
                return;
            case HceStateErrorGeneral:
                notifyLibState(com.telmerex.mobile.sdk.j1.d_2.LibStateErrorGeneral);
                return;
            // Any state not listed above is reported as a general error.
            default:
                notifyLibState(com.telmerex.mobile.sdk.j1.d_2.LibStateErrorGeneral);

        }
    }

    @Override
    public void onNfcAdapterState(com.telmerex.mobile.sdk.h1.d_2 nfcAdapterState) {
        // Repeated reports are dropped; for example, Off followed by Off notifies only once.
        if (nfcAdapterState == nfcState) {
            return;
        }

        // Only Off is acted on here; other adapter states neither update nfcState nor notify.
        switch (nfcAdapterState){
            case NfcAdapterStateOff:
                nfcState = com.telmerex.mobile.sdk.h1.d_2.NfcAdapterStateOff;
                notifyLibState(com.telmerex.mobile.sdk.j1.d_2.LibStateErrorNotActivated);
                return;
        }
    }

    public final void notifyLibState(com.telmerex.mobile.sdk.j1.d_2 libState) {
        if(callback == null) return;
        ((HceEventDispatcher) callback).onLibStateChanged(libSource, libState);
    }

    public synchronized void start()
            throws com.telmerex.mobile.sdk.h1.b_2 {

        // When HCE is unavailable, enabled is set but no manager is created, so the block below is
        // skipped while hceService is still null. Below Lollipop nothing is started.
        if(hceUnavailable) {
            enabled = true;
            notifyLibState(com.telmerex.mobile.sdk.j1.d_2.LibStateErrorNotActivated);
        } else if(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
            enabled = false;
        } else {
            try {

                // A failure while building the manager is rethrown wrapped, and enabled keeps its
                // previous value.
                hceService = new HceServiceManager(context, this);
                enabled = true;
            } catch (com.telmerex.mobile.sdk.i1.b_2 ex){
                throw new com.telmerex.mobile.sdk.h1.b_2(ex);
            }
        }

        if(hceService != null && enabled) {
            // The service is started before it is bound, so it keeps running independently of the
            // binding.
            Intent hceIntent = new Intent(hceService.context, NfcHceExchange.class);
            hceService.context.startService(hceIntent);
            hceService.context.bindService(hceIntent, hceService.serviceConnection, Context.BIND_AUTO_CREATE);
            // The manager's fields are updated under its monitor, the same monitor enable uses to
            // read hceSupported.
            synchronized (hceService) {
                hceService.nfcEnabled = hceService.updateNfcState();
                hceService.initPending = true;
                hceService.updateHceState();
            }
        }
    }

    public synchronized boolean disable(long timestamp, com.telmerex.mobile.sdk.j1.b_2 mode) throws com.telmerex.mobile.sdk.h1.b_2 {

        if(hceUnavailable) return true;
        else if(hceService == null) return false;

        try {
            acquireLock();
            // On a false result the permit is handed back at once so the next call is not blocked;
            // on true it stays taken until the result is delivered.
            if(!hceService.disableService(timestamp, mode, false)){
                lock.release();
                return false;
            }
            return true;
        } catch (com.telmerex.mobile.sdk.i1.b_2 ex){
            lock.release();
            throw new com.telmerex.mobile.sdk.h1.b_2("Error during disable HCE service", ex);
        }
    }
    public synchronized boolean enable(long timestamp, com.telmerex.mobile.sdk.j1.b_2 mode)
            throws com.telmerex.mobile.sdk.h1.b_2 {

        // Unlike disable, which reports success when HCE is unavailable, enable reports failure
        // here.
        if(hceUnavailable) return false;
        else if(hceService == null) return false;

        synchronized (hceService) {
            if(!hceService.hceSupported)
                return false;
        }

        try {
            acquireLock();
            // A false result releases the permit and throws, whereas disable simply returns false
            // in the same situation.
            if(!hceService.enableService(timestamp, mode)){
                lock.release();
                throw new com.telmerex.mobile.sdk.h1.b_2("Error during enable HCE service");
            }
            return true;
        } catch (com.telmerex.mobile.sdk.i1.b_2 ex){
            lock.release();
            throw new com.telmerex.mobile.sdk.h1.b_2("Error during enable HCE service", ex);
        }
    }

}
