/*
 * Simulates an Android device with NFC and host card emulation under Robolectric, so the SDK's HCE
 * code can be run without hardware. The constructor switches on the NFC features and replaces the
 * card-emulation system service with a proxy that stores each registered AID group in the aids
 * map. start then brings up the SDK and keeps its controller and state handler. tap, send and
 * leave play the reader: they create NfcHceHandler and exchange Messenger messages with it, and
 * each reply is collected in responses. command maps one text driver line onto these same calls.
 */
package app.hce;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.INfcCardEmulation;
import android.nfc.NfcAdapter;
import android.nfc.cardemulation.AidGroup;
import android.nfc.cardemulation.HostApduService;
import android.os.Bundle;
import android.os.IMessenger;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import com.telmerex.mobile.sdk.services.nfc.hce.NfcHceExchange;
import com.telmerex.mobile.sdk.services.nfc.hce.NfcHceHandler;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import handlers.LibStateHandler;
import hcelib.HexUtil;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNfcAdapter;
import org.robolectric.util.ReflectionHelpers;

/**
 * The HCE device: an NFC adapter with card emulation (its AID table) and a reader that talks to NfcHceHandler as
 * Android's NFC service does. start() has the SDK activate its NFC HCE interface, which creates and starts the controller.
 */
public final class NfcReader {
    /**
     * Registered AIDs keyed only by the service's class name; registering again replaces the list,
     * and the category argument is ignored.
     */
    public final Map<String, List<String>> aids = new HashMap<>();
    /**
     * Hex text of every reply the service sends, in arrival order; send reads only the entry its
     * own message added.
     */
    public final List<String> responses = new ArrayList<>();
    public LibStateHandler states;
    public HceController controller;
    private final Application app;
    private NfcHceHandler service;
    private Messenger toService;
    /**
     * Given as replyTo on each APDU, so the service's answer arrives here as a message whose
     * "data" bundle entry holds the response bytes.
     */
    private final Messenger fromService = new Messenger(new IMessenger.Stub() {
        @Override
        public void send(Message msg) {
            responses.add(HexUtil.toHex(msg.getData().getByteArray("data")));
        }
    });

    /**
     * The feature flags and the enabled adapter have to be in place before the SDK checks for NFC
     * and card emulation.
     */
    public NfcReader(Application app) {
        this.app = app;
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC_HOST_CARD_EMULATION, true);
        ShadowNfcAdapter.setNfcHardwareExists(true);
        shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(true);
        // Setting the adapter's static card-emulation service makes the framework's AID calls
        // reach this proxy instead of a system service.
        ReflectionHelpers.setStaticField(NfcAdapter.class, "sCardEmulationService", Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{INfcCardEmulation.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "registerAidGroupForService":
                            // args[1] is the service component and args[2] its AidGroup; the AIDs
                            // are copied so later changes to the group do not alter the table.
                            aids.put(((ComponentName) args[1]).getClassName(), new ArrayList<>(((AidGroup) args[2]).getAids()));
                            return true;
                        case "getAidGroupForService":
                            List<String> list = aids.get(((ComponentName) args[1]).getClassName());
                            // args[2] here is the category string, which is used only to build the
                            // returned group.
                            return list == null ? null : new AidGroup(list, (String) args[2]);
                        case "removeAidGroupForService":
                            return aids.remove(((ComponentName) args[1]).getClassName()) != null;
                        default:
                            // Any other call on the service is answered with false if it returns
                            // boolean, and with null otherwise.
                            return method.getReturnType() == boolean.class ? false : null;
                    }
                }));
        NfcHceExchange exchange = Robolectric.buildService(NfcHceExchange.class).create().get();
        // From now on, any bind to NfcHceExchange inside the app receives this one instance's
        // binder.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, NfcHceExchange.class), exchange.onBind(null));
    }

    /**
     * Gives an empty new list when nothing is registered, but otherwise the list stored in the
     * map, so it changes whenever the table does.
     */
    public List<String> handlerAids() {
        List<String> list = aids.get(NfcHceHandler.class.getName());
        return list == null ? new ArrayList<>() : list;
    }

    /**
     * Must come before enable, command or any state check, because controller and states stay null
     * until it has run.
     */
    public void start() throws Exception {
        g.a_2 sdk = new g.a_2(app);
        sdk.start(1, "user", "password", "http://127.0.0.1");
        sdk.activateRfInterface(com.telmerex.mobile.sdk.api.types.RfInterface.NFC_HCE);
        controller = sdk.hce;
        states = sdk.handler;
        // Runs the work that activation posted to the main looper, so the HCE state can be read
        // straight after this.
        idle();
    }

    /** The reader comes into the field: Android starts the HCE service and binds it. */
    public void tap() {
        // Each tap creates a new handler service, as the system would for a new reader.
        service = Robolectric.buildService(NfcHceHandler.class).create().get();
        toService = new Messenger(service.onBind(new Intent(HostApduService.SERVICE_INTERFACE)));
        idle();
    }

    /**
     * Needs tap to have run first, because otherwise toService is still unset. Message code 0 with
     * a "data" bundle matches a command APDU as Android's NFC service sends it.
     */
    public String send(String apdu) throws Exception {
        Message msg = Message.obtain(null, 0);
        Bundle data = new Bundle();
        data.putByteArray("data", hex(apdu));
        msg.setData(data);
        msg.replyTo = fromService;
        int before = responses.size();
        toService.send(msg);
        idle();
        // Returns "no answer" when the service adds no reply within the idle period, rather than
        // an older response.
        return responses.size() > before ? responses.get(responses.size() - 1) : "no answer";
    }

    /** The reader leaves the field. */
    public void leave() throws Exception {
        // Code 2 is the deactivation message that HostApduService handles, and arg1 0 gives the
        // reason as link loss.
        toService.send(Message.obtain(null, 2, 0, 0));
        idle();
    }

    /**
     * A driver line "@hce on|start|sdk|enable SERIAL MODE|disable SERIAL MODE|queue HEX|tap|apdu HEX|select SERIAL MODE|leave"
     * (MODE: project or app); the SDK's calls and the reader's, with what they gave. "on" only makes the device (NFC with
     * card emulation); "sdk" takes the controller that the Sollavia-driven SDK's NFC HCE activation made.
     */
    public String command(String[] words) throws Exception {
        // words[0] is the "@hce" tag; words[3], when present, picks the mode, and anything other
        // than "app" means project mode.
        boolean app = words.length > 3 && words[3].equals("app");
        com.telmerex.mobile.sdk.j1.b_2 mode = app ? com.telmerex.mobile.sdk.j1.b_2.MobileAppIdMode : com.telmerex.mobile.sdk.j1.b_2.ProjectIdMode;
        switch (words[1]) {
            case "on":
                return "NFC on, card emulation";
            case "start":
                start();
                return "state " + states.states.get(com.telmerex.mobile.sdk.j1.c_2.LibSourceHce);
            case "sdk":
                controller = ((g.a_2) g.a_2.c).hce;
                states = ((g.a_2) g.a_2.c).handler;
                // Reading the AIDs and state here shows what the SDK's own activation has already
                // set up.
                return controller == null ? "NFC HCE not activated" : "AIDs " + handlerAids() + ", state " + states.states.get(com.telmerex.mobile.sdk.j1.c_2.LibSourceHce);
            case "enable":
                // The service is added before enable, just as the tests do, because enable needs
                // it to be known.
                controller.hceService.addService(Long.parseLong(words[2]), mode);
                return "enabled " + controller.enable(Long.parseLong(words[2]), mode) + ", AIDs " + handlerAids() + ", state " + states.states.get(com.telmerex.mobile.sdk.j1.c_2.LibSourceHce);
            case "disable":
                boolean disabled = controller.disable(Long.parseLong(words[2]), mode);
                // Idles before reading the table, because the AID removal can complete only once
                // queued work has run.
                idle();
                return "disabled " + disabled + ", AIDs " + handlerAids();
            case "queue":
                states.sessionManager.send(com.telmerex.mobile.sdk.api.types.RfInterface.NFC_HCE, hex(words[2]));
                return "queued";
            case "tap":
                tap();
                return "reader in the field";
            case "select":
                return "response " + send(select(Long.parseLong(words[2]), app));
            case "apdu":
                return "response " + send(words[2]);
            // Any word not matched above, including "leave", takes the reader out of the field.
            default:
                leave();
                return "reader gone, state " + states.states.get(com.telmerex.mobile.sdk.j1.c_2.LibSourceHce);
        }
    }

    public static String select(long serial, boolean mobileApp) {
        // For serial 0x1234 in project mode this gives 00A4040010 followed by A0000003570007,
        // 00001234, 00 and 00000000. The 0x10 length byte fits the 16-byte AID only while the
        // serial fits in eight hex digits.
        return String.format("00A4040010A0000003570007%08X%s00000000", serial, mobileApp ? "01" : "00");
    }

    /**
     * Each pair of digits becomes one byte, so "9000" gives 0x90 and 0x00 (stored as -112 and 0).
     * An odd trailing digit is dropped, and a non-hex pair throws NumberFormatException.
     */
    public static byte[] hex(String s) {
        byte[] b = new byte[s.length() / 2];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        }
        return b;
    }

    /**
     * Five passes with 20 ms pauses give work running on other threads about 100 ms to post back
     * to the main looper. An interrupt ends the loop early.
     */
    public static void idle() {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
