// Stand-in for the Telmerex mobile SDK (outside code that can't be had): the SDK manager. Registration, key files
// with their states, back-end sync and RF interface state live in memory; the back end's side is the list of files
// deployed for this app (deploy), and registration codes "sent" by SMS or e-mail are kept in sentCodes. Activating an
// RF interface creates its library (app.hce.HceController, ble.gatt.BleController), which offers activated keys' projects.
package g;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;

import callback.LegicCallback;

import com.telmerex.mobile.sdk.api.exception.TelmerexMobileSdkException;
import com.telmerex.mobile.sdk.api.types.LcConfirmationMethod;
import com.telmerex.mobile.sdk.api.types.LcMessageMode;
import com.telmerex.mobile.sdk.api.types.RfInterface;
import com.telmerex.mobile.sdk.api.types.RfInterfaceState;
import com.telmerex.mobile.sdk.api.types.TelmerexMobileSdkError;
import com.telmerex.mobile.sdk.api.types.TelmerexMobileSdkErrorReason.SdkError;
import com.telmerex.mobile.sdk.api.types.TelmerexMobileSdkFileAddressingMode;
import com.telmerex.mobile.sdk.api.types.TelmerexMobileSdkPushType;
import com.telmerex.mobile.sdk.api.types.TelmerexNeonFileState;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import org.json.JSONException;
import org.json.JSONObject;

import legicevents.TelmerexReaderEventListener;
import legicevents.TelmerexSdkEventListener;
import neonfile.NeonFile;
import qf.c_2;
import result.LegicFailure;
import result.LegicResult;
import sdkfiles.SdkFile;
import sdklisteners.BackendCallbacks;
import sdklisteners.FileCallbacks;

public class a_2 implements q8.a_2 {
    public static q8.a_2 c;
    public static final Object d = new Object();
    public static Context e;

    public final Context context;
    public final List<Object> listeners = new CopyOnWriteArrayList<>();
    public final List<NeonFile> files = new CopyOnWriteArrayList<>();
    public final List<NeonFile> deployed = new CopyOnWriteArrayList<>();
    public final List<NeonFile> requested = new CopyOnWriteArrayList<>();
    public final List<byte[]> pendingMessages = new CopyOnWriteArrayList<>();
    public final List<byte[]> sentToReader = new CopyOnWriteArrayList<>();
    public final List<String> sentCodes = new CopyOnWriteArrayList<>();
    public final Map<RfInterface, RfInterfaceState> rf = new EnumMap<>(RfInterface.class);
    public boolean started;
    public String pendingId;
    public String issuedToken;
    public String registeredId;
    public String pushToken;
    public handlers.LibStateHandler handler;
    public app.hce.HceController hce;
    public ble.gatt.BleController ble;
    private final java.util.Set<Long> offered = new java.util.HashSet<>();
    private final SecureRandom random = new SecureRandom();

    public a_2(Context context) {
        this.context = context;
        rf.put(RfInterface.BLE, BluetoothAdapter.getDefaultAdapter() != null ? RfInterfaceState.HARDWARE_ENABLED : RfInterfaceState.NOT_SUPPORTED);
    }

    public <T> void each(Class<T> type, Consumer<T> event) {
        for (Object listener : listeners) {
            if (type.isInstance(listener)) {
                event.accept(type.cast(listener));
            }
        }
    }

    private void checkStarted() throws TelmerexMobileSdkException {
        if (!started) {
            throw c_2.exception(SdkError.NOT_STARTED, "SDK has not been started");
        }
    }

    private static LegicResult failure(SdkError error, String text) {
        return new LegicResult(false, new LegicFailure(text, error), TelmerexMobileSdkError.GENERAL_ERROR);
    }

    @Override
    public void addListener(Object listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void start(long mobileAppId, String user, String password, String serverUrl) throws TelmerexMobileSdkException {
        if (serverUrl == null || serverUrl.isEmpty() || user == null || password == null) {
            throw c_2.exception(SdkError.BACKEND_CONFIG_ERROR, "Missing back-end configuration");
        }
        started = true;
    }

    /** Issues a six-digit registration code and sends it to the user (kept in sentCodes). */
    @Override
    public void startRegistration(String id, LcConfirmationMethod method) {
        LegicResult result;
        if (!started) {
            result = failure(SdkError.NOT_STARTED, "SDK has not been started");
        } else if (id == null || id.isEmpty()) {
            result = failure(SdkError.WRONG_PARAMETER, "Missing registration id");
        } else {
            pendingId = id;
            issuedToken = String.format("%06d", random.nextInt(1000000));
            sentCodes.add(method + " to " + id + ": " + issuedToken);
            result = new LegicResult(true, null, TelmerexMobileSdkError.OK);
        }
        each(LegicCallback.class, l -> l.onInitRegistration(result));
    }

    @Override
    public void confirmRegistration(String token) {
        LegicResult result;
        if (pendingId == null) {
            result = failure(SdkError.SDK_NOT_REGISTERED, "No registration has been started");
        } else if (!issuedToken.equals(token)) {
            result = failure(SdkError.WRONG_PARAMETER, "Wrong registration code");
        } else {
            registeredId = pendingId;
            pendingId = null;
            issuedToken = null;
            result = new LegicResult(true, null, TelmerexMobileSdkError.OK);
        }
        each(LegicCallback.class, l -> l.onConfirmRegistration(result));
    }

    @Override
    public void unregister() {
        LegicResult result;
        if (registeredId == null) {
            result = failure(SdkError.SDK_NOT_REGISTERED, "The SDK is not registered");
        } else {
            registeredId = null;
            files.clear();
            result = new LegicResult(true, null, TelmerexMobileSdkError.OK);
        }
        each(LegicCallback.class, l -> l.onLogoutResult(result));
    }

    @Override
    public boolean isRegistered() throws TelmerexMobileSdkException {
        checkStarted();
        return registeredId != null;
    }

    @Override
    public List<NeonFile> getFiles(TelmerexNeonFileState state) throws TelmerexMobileSdkException {
        checkStarted();
        List<NeonFile> result = new ArrayList<>();
        for (NeonFile file : files) {
            if (file.state == state) {
                result.add(file);
            }
        }
        return result;
    }

    private void setActivated(SdkFile file, boolean activated) throws TelmerexMobileSdkException {
        checkStarted();
        if (file.state != TelmerexNeonFileState.DEPLOYED) {
            throw c_2.exception(SdkError.FILE_IN_WRONG_STATE, "The file " + file.name + " is not deployed");
        }
        file.activated = activated;
        offer(file.getProjectId());
        long keyId = file.id.length == 0 ? 0 : file.id[file.id.length - 1] & 0xFF;
        each(TelmerexSdkEventListener.class, l -> {
            if (activated) {
                l.onSdkActivated(keyId, TelmerexMobileSdkFileAddressingMode.LC_PROJECT_ID, null);
            } else {
                l.onSdkDeactivated(keyId, TelmerexMobileSdkFileAddressingMode.LC_PROJECT_ID, null);
            }
        });
    }

    @Override
    public void activateFile(SdkFile file) throws TelmerexMobileSdkException {
        setActivated(file, true);
    }

    @Override
    public void deactivateFile(SdkFile file) throws TelmerexMobileSdkException {
        setActivated(file, false);
    }

    /** The back end accepts the request; the file is deployed by the next sync. */
    @Override
    public void requestAddFile(SdkFile file, List<y8.c_2> attributes) throws TelmerexMobileSdkException {
        checkStarted();
        if (!files.contains(file) || file.state == TelmerexNeonFileState.DEPLOYED) {
            throw c_2.exception(SdkError.FILE_IN_WRONG_STATE, "The file cannot be requested");
        }
        requested.add((NeonFile) file);
        each(BackendCallbacks.class, l -> l.onBackendRequestAddFileDone(c_2.OK));
    }

    /** Hands pending messages to the back end and takes over the files it deployed or that were requested. */
    @Override
    public void synchronize() throws TelmerexMobileSdkException {
        checkStarted();
        each(BackendCallbacks.class, BackendCallbacks::onBackendSynchronizeStart);
        c_2 status = c_2.OK;
        if (registeredId == null) {
            status = c_2.sdkError(SdkError.SDK_NOT_REGISTERED, "The SDK is not registered");
        } else {
            pendingMessages.clear();
            for (NeonFile file : requested) {
                file.state = TelmerexNeonFileState.DEPLOYED;
                each(BackendCallbacks.class, l -> l.onBackendFileChanged(file));
            }
            requested.clear();
            for (NeonFile file : deployed) {
                if (!files.contains(file)) {
                    files.add(file);
                    each(BackendCallbacks.class, l -> l.onBackendFileChanged(file));
                }
            }
        }
        for (Object listener : listeners) {
            if (listener instanceof BackendCallbacks) {
                ((BackendCallbacks) listener).onBackendSynchronizeDone(status);
            }
        }
    }

    /**
     * The back end's side: deploys a key file of the given key type (with subKeys sub key files) for this app,
     * taken over by the next sync. Multi virtual key ids start with 01, other ids with 02.
     */
    public NeonFile deploy(String type, long projectId, String name, String company, int subKeys) {
        int number = deployed.size() + 1;
        NeonFile file = new NeonFile(new byte[]{(byte) ("MULTI_VIRTUAL_KEY".equals(type) ? 1 : 2), (byte) number}, type,
                name, projectId, metadata(type, name, company), TelmerexNeonFileState.DEPLOYED);
        for (int i = 1; i <= subKeys; i++) {
            file.subFiles.add(new NeonFile(new byte[]{3, (byte) number, (byte) i}, "SUB_VIRTUAL_KEY", name + " " + i,
                    projectId, metadata("SUB_VIRTUAL_KEY", name + " " + i, company), TelmerexNeonFileState.DEPLOYED));
        }
        deployed.add(file);
        return file;
    }

    private static String metadata(String type, String name, String company) {
        try {
            return new JSONObject().put("type", type).put("displayName", name).put("description", type + " " + name)
                    .put("company", company).put("issueDate", String.valueOf(System.currentTimeMillis())).toString();
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public int getPendingMessagesCount() throws TelmerexMobileSdkException {
        checkStarted();
        return pendingMessages.size();
    }

    @Override
    public void sendData(byte[] data, SdkFile file) throws TelmerexMobileSdkException {
        checkStarted();
        pendingMessages.add(data);
    }

    @Override
    public void sendMessage(byte[] message, LcMessageMode mode, RfInterface rfInterface) throws TelmerexMobileSdkException {
        checkStarted();
        if (rf.get(rfInterface) != RfInterfaceState.ACTIVATED) {
            throw c_2.exception(SdkError.INTERFACE_NOT_REGISTERED, rfInterface + " is not activated");
        }
        sentToReader.add(message);
        handler.sessionManager.send(rfInterface, message);
    }

    @Override
    public void setPushToken(String token, TelmerexMobileSdkPushType type) throws TelmerexMobileSdkException {
        checkStarted();
        pushToken = type + ":" + token;
    }

    @Override
    public String getVersion() {
        return "stand-in 1.0";
    }

    /** NFC HCE as the device reports it now (card emulation), then as the SDK set it. */
    @Override
    public RfInterfaceState getRfInterfaceState(RfInterface rfInterface) {
        if (rfInterface == RfInterface.NFC_HCE && !context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_NFC_HOST_CARD_EMULATION)) {
            return RfInterfaceState.NOT_SUPPORTED;
        }
        return rf.getOrDefault(rfInterface, RfInterfaceState.HARDWARE_ENABLED);
    }

    private void setRf(RfInterface rfInterface, RfInterfaceState state) throws TelmerexMobileSdkException {
        checkStarted();
        if (getRfInterfaceState(rfInterface) == RfInterfaceState.NOT_SUPPORTED) {
            throw c_2.exception(SdkError.INTERFACE_NOT_REGISTERED, rfInterface + " is not supported");
        }
        if (rfInterface == RfInterface.BLE && state == RfInterfaceState.ACTIVATED
                && context.checkSelfPermission(Manifest.permission.BLUETOOTH_ADVERTISE) != PackageManager.PERMISSION_GRANTED) {
            throw c_2.exception(SdkError.ERROR, "Bluetooth permissions not granted");
        }
        rf.put(rfInterface, state);
        each(TelmerexSdkEventListener.class, l -> l.onRfInterfaceChange(rfInterface, state));
    }

    @Override
    public void activateRfInterface(RfInterface rfInterface) throws TelmerexMobileSdkException {
        setRf(rfInterface, RfInterfaceState.ACTIVATED);
        if (handler == null) {
            handler = new handlers.LibStateHandler(new com.telmerex.mobile.sdk.manager.SessionManager());
            handler.sessionManager.dispatcher.listener = (id, data, channel) -> readerMessage(data, channel);
        }
        try {
            if (rfInterface == RfInterface.NFC_HCE && hce == null) {
                hce = new app.hce.HceController(context);
                hce.callback = new plugin.HceEventDispatcher(hce, handler);
                hce.start();
            } else if (rfInterface == RfInterface.BLE && ble == null) {
                ble = new ble.gatt.BleController(context);
                ble.stateListener = handler;
                ble.initialize(com.telmerex.mobile.sdk.c1.h_2.BleLibModeSlave);
                ble.setCallback(new bridge.BleLibBridge(ble, handler));
            }
        } catch (Exception e) {
            throw c_2.exception(SdkError.ERROR, rfInterface + " library failed: " + e);
        }
    }

    /** A project is offered to readers (its HCE AID and BLE GATT service) while one of its files is activated. */
    private void offer(long projectId) {
        boolean on = false;
        for (NeonFile file : files) {
            on |= file.activated && file.getProjectId() == projectId;
        }
        com.telmerex.mobile.sdk.j1.b_2 mode = com.telmerex.mobile.sdk.j1.b_2.ProjectIdMode;
        try {
            if (on && offered.add(projectId)) {
                if (hce != null && hce.hceService != null) {
                    hce.hceService.addService(projectId, mode);
                    hce.enable(projectId, mode);
                }
                if (ble != null && ble.addService(projectId, mode)) {
                    ble.isServiceAdded(projectId, mode);
                }
            } else if (!on && offered.remove(projectId)) {
                if (hce != null && hce.hceService != null) {
                    hce.disable(projectId, mode);
                }
                if (ble != null) {
                    ble.removeService(projectId, mode);
                }
            }
        } catch (Exception e) {
            android.util.Log.w("TelmerexSdk", "Project " + projectId + " not offered", e);
        }
    }

    @Override
    public void deactivateRfInterface(RfInterface rfInterface) throws TelmerexMobileSdkException {
        setRf(rfInterface, RfInterfaceState.DEACTIVATED);
    }

    /** Reader side: a reader sent these bytes (an access reply or a request) over rfInterface. */
    public void readerMessage(byte[] bytes, RfInterface rfInterface) {
        each(TelmerexReaderEventListener.class, l -> l.onLcMessageReceived(bytes, LcMessageMode.PLAIN, rfInterface));
    }

    public void readerConnect(long readerId, RfInterface rfInterface) {
        each(TelmerexReaderEventListener.class, l -> l.onReaderConnect(readerId, TelmerexMobileSdkFileAddressingMode.LC_PROJECT_ID, 1, rfInterface));
    }

    public void readerReadFile(SdkFile file, RfInterface rfInterface) {
        each(FileCallbacks.class, l -> l.onReaderReadFile((y8.a_2) file, rfInterface));
    }
}
