/*
 * Drives the mobile-access plugin over its channel: initialization with and without Bluetooth
 * permissions, registration by issued code, key synchronization, activation answered by readers
 * over BLE and NFC HCE, logs, and the Bluetooth state reporter. Each test starts Dart itself,
 * after granting any permissions it needs, and most build on startRegisteredWithKey. Calls that
 * answer only later, such as activateAllKeys, go through messenger.send and are polled.
 */
package uk.co.lanbeza.luna.libs.sollavia_mobile_access;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;

import com.sollavia.sdk.core.repository.LogsRepository;
import com.sollavia.sdk.di.DaggerInjector;
import com.sollavia.sdk.di.DaggerLibraryComponent;
import com.telmerex.mobile.sdk.api.types.RfInterface;
import com.telmerex.mobile.sdk.reader.Reader;

import io.flutter.embedding.engine.dart.DartExecutor;

import java.util.List;

import neonfile.NeonFile;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import testing.Dart;

@RunWith(RobolectricTestRunner.class)
public class SollaviaMobileAccessPluginTest {
    private static final String CHANNEL = "sollavia_mobile_access";
    /**
     * Set by each test rather than in setUp, so permissions can be granted before the plugin
     * starts.
     */
    private Dart dart;

    @Before
    public void resetTelmerexSdk() {
        // Cleared before each test so that nothing an earlier test left in it carries over.
        g.a_2.c = null;
    }

    /**
     * Casts the static c to g.a_2; stays null after the reset until something sets it again.
     */
    private g.a_2 sdk() {
        return (g.a_2) g.a_2.c;
    }

    private String call(String method, Object arguments) {
        return dart.call(CHANNEL, method, arguments);
    }

    /**
     * Polls a pending reply up to 500 times, idling Dart and sleeping 10 ms each, so about 5 s at
     * most. It then returns the reply's text, answered or not, for the caller to compare.
     */
    private String await(DartExecutor.Reply reply) throws InterruptedException {
        for (int i = 0; i < 500 && !reply.answered(); i++) {
            Dart.idle();
            Thread.sleep(10);
        }
        return reply.toString();
    }

    /** Started with the Bluetooth permissions, registered, with one key of project 42 synchronized. */
    private NeonFile startRegisteredWithKey() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADVERTISE);
        dart = Dart.start();
        // requestRegistration's reply is not checked here; the code to register with is read back
        // from issuedToken.
        assertEquals("success true", call("initializeSollaviaSdk", null));
        call("requestRegistration", "user@example.org");
        assertEquals("success true", call("register", sdk().issuedToken));
        // Deploys a MULTI_VIRTUAL_KEY of project 42; synchronizing then brings it, with its
        // sub-keys, to the plugin.
        NeonFile key = sdk().deploy("MULTI_VIRTUAL_KEY", 42, "Office", "Acme", 2);
        assertEquals("success true", call("synchronizeSollaviaSdk", null));
        return key;
    }

    @Test
    public void initializeWithBluetoothPermissionsStartsWithoutToast() {
        startRegisteredWithKey();
        // With the permissions granted no toast appears, and a second initialize still answers
        // true.
        assertNull(ShadowToast.getLatestToast());
        assertTrue(sdk().started);
        assertEquals("success true", call("initializeSollaviaSdk", null));
    }

    @Test
    public void initializeWithoutBluetoothPermissionsSaysSo() {
        dart = Dart.start();
        assertEquals("success true", call("initializeSollaviaSdk", null));
        // Without the permissions, initialization still answers true and starts, but shows this
        // toast.
        assertEquals("Bluetooth permissions not granted.", ShadowToast.getTextOfLatestToast());
        assertTrue(sdk().started);
    }

    @Test
    public void registersWithTheIssuedCodeOnly() {
        dart = Dart.start();
        call("initializeSollaviaSdk", null);
        assertEquals("success false", call("isRegistered", null));
        assertEquals("success true", call("requestRegistration", "user@example.org"));
        assertEquals("[SMS to user@example.org: " + sdk().issuedToken + "]", sdk().sentCodes.toString());
        // Any code other than the issued one is wrong; choosing 000001 when the issued code is
        // 000000 keeps the two apart.
        String wrong = sdk().issuedToken.equals("000000") ? "000001" : "000000";
        assertEquals("error WRONG_PARAMETER Wrong registration code null", call("register", wrong));
        assertEquals("success false", call("isRegistered", null));
        assertEquals("success true", call("register", sdk().issuedToken));
        assertEquals("success true", call("isRegistered", null));
        // Once registered, another registration request answers false.
        assertEquals("success false", call("requestRegistration", "user@example.org"));
    }

    @Test
    public void unRegisterEndsTheRegistration() {
        startRegisteredWithKey();
        assertEquals("success true", call("unRegister", null));
        assertEquals("success false", call("isRegistered", null));
        // Unregistering also drops the synchronized keys.
        assertEquals("success 0", call("getVirtualKeyCount", null));
    }

    @Test
    public void synchronizeBringsTheDeployedKeysWithTheirSubKeys() {
        startRegisteredWithKey();
        String keys = call("getVirtualKeys", null);
        // Checks the deployed key's id and name and one sub-key's; the count of 3 covers the key
        // together with its sub-keys.
        assertTrue(keys, keys.startsWith("success [{\"id\":\"0101\",\"displayName\":\"Office\","));
        assertTrue(keys, keys.contains("\"companyName\":\"Acme\"") && keys.contains("\"id\":\"030102\",\"displayName\":\"Office 2\""));
        assertEquals("success 3", call("getVirtualKeyCount", null));
    }

    @Test
    public void activateAllKeysAnswersWhenAReaderGrantsOrDeniesAccess() throws InterruptedException {
        NeonFile key = startRegisteredWithKey();
        // Sent without waiting: the reply stays pending until a reader answers.
        DartExecutor.Reply granted = dart.messenger.send(CHANNEL, "activateAllKeys", null);
        Dart.idle();
        // Waits up to 3 s for the key to activate.
        for (int i = 0; i < 300 && !key.isActivated(); i++) Thread.sleep(10);
        assertFalse(granted.answered());
        assertTrue(key.isActivated());
        // A reader of project 42, the key's project, grants access over BLE, which answers the
        // pending call true and deactivates the key.
        new Reader(7, 42).present(sdk(), RfInterface.BLE);
        assertEquals("success true", await(granted));
        assertFalse(key.isActivated());

        DartExecutor.Reply denied = dart.messenger.send(CHANNEL, "activateAllKeys", null);
        // Gives the second activation time to take effect before the reader appears.
        Thread.sleep(300);
        new Reader(7, 99).present(sdk(), RfInterface.BLE);
        // A reader of project 99 finds no key; the error's message is empty, hence the two spaces
        // before null.
        assertEquals("error ACCESS_DENIED_NO_KEY_OR_WRONG_KEY  null", await(denied));
    }

    /**
     * Activating a key offers its project to readers: the HCE AID registered (NFC HCE as the device has it by then)
     * and the BLE GATT service added. A reader on NFC selects the AID, then its access reply answers activateAllKeys.
     */
    @Test
    public void activatedKeyIsOfferedOverHceAndBle() throws Exception {
        startRegisteredWithKey();
        app.hce.NfcReader nfc = new app.hce.NfcReader(RuntimeEnvironment.getApplication());
        DartExecutor.Reply granted = dart.messenger.send(CHANNEL, "activateAllKeys", null);
        // Waits up to 3 s until the HCE handler lists an AID and the GATT manager holds a service.
        for (int i = 0; i < 300 && (nfc.handlerAids().isEmpty() || sdk().ble.connection.gattManager.services.isEmpty()); i++) Thread.sleep(10);
        assertEquals(List.of("A00000035700070000002A0000000000"), nfc.handlerAids());
        // The offered GATT service UUID must be the one built for project 42.
        assertEquals(sdk().ble.buildServiceUuid(42, com.telmerex.mobile.sdk.j1.b_2.ProjectIdMode),
                sdk().ble.connection.gattManager.services.get(0).gattService.getUuid());
        // The reader taps, selects project 42's AID, then sends a command; both must get 9000 back
        // before the pending activation answers true.
        nfc.tap();
        assertEquals("9000", nfc.send(app.hce.NfcReader.select(42, false)));
        assertEquals("9000", nfc.send("0103000001"));
        assertEquals("success true", await(granted));
    }

    @Test
    public void deActivateAllKeysAnswers() throws InterruptedException {
        NeonFile key = startRegisteredWithKey();
        dart.messenger.send(CHANNEL, "activateAllKeys", null);
        for (int i = 0; i < 300 && !key.isActivated(); i++) Thread.sleep(10);
        assertTrue(key.isActivated());
        // Deactivation answers synchronously and leaves the key inactive.
        assertEquals("success true", call("deActivateAllKeys", null));
        assertFalse(key.isActivated());
    }

    @Test
    public void logsAreListedPrintedAndRemoved() throws Exception {
        dart = Dart.start();
        call("initializeSollaviaSdk", null);
        // Reaches the log repository through the injector, after initialization, to switch on both
        // info and error logs.
        LogsRepository logs = ((DaggerLibraryComponent) DaggerInjector.libraryComponent).logsRepositoryProvider.get();
        logs.activateLogs(true);
        logs.activateErrorLogs(true);
        call("requestRegistration", "user@example.org");
        // A bad code gives the failure entry checked below.
        call("register", "bad");
        String listed = call("getLogs", null);
        assertTrue(listed, listed.startsWith("success [\"LogModel(componentType=CLOUD, type=INFO, message=launchInitialReg,"));
        assertTrue(listed, listed.contains("message=Confirming the registration failed: Wrong registration code"));
        assertEquals("success true", call("printLogs", null));
        assertEquals("success true", call("removeAllLogs", null));
        // Removal is not immediate, so this polls up to 3 s for both lists to empty.
        for (int i = 0; i < 300 && !(logs.getLogs().isEmpty() && logs.getErrorLogs().isEmpty()); i++) Thread.sleep(10);
        assertEquals("success []", call("getLogs", null));
    }

    @Test
    public void bluetoothManagerReportsTheAdapterUntilDeinitialized() {
        dart = Dart.start();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        assertEquals("success true", call("initializeBluetoothManager", null));
        broadcast(BluetoothAdapter.STATE_OFF);
        broadcast(BluetoothAdapter.STATE_TURNING_ON);
        broadcast(BluetoothAdapter.STATE_ON);
        assertEquals("success true", call("deinitializeBluetoothManager", null));
        broadcast(BluetoothAdapter.STATE_OFF);
        List<String> outbox = dart.messenger.outbox();
        // Initializing reports true for the enabled adapter, STATE_OFF false and STATE_ON true.
        // STATE_TURNING_ON and the broadcast after deinitializing add nothing, so these are the
        // last three calls.
        assertEquals(List.of("call sollavia_mobile_access.isBluetoothActive true", "call sollavia_mobile_access.isBluetoothActive false",
                "call sollavia_mobile_access.isBluetoothActive true"), outbox.subList(outbox.size() - 3, outbox.size()));
    }

    /**
     * Broadcasts the state change and idles Dart so any resulting call is in the outbox before the
     * next step.
     */
    private void broadcast(int state) {
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, state));
        Dart.idle();
    }
}
