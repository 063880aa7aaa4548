/*
 * Runs the whole app under Robolectric with a paused main looper and drives it from a script. Each
 * call line is sent to a Flutter channel through the engine's DartExecutor, each @ line makes the
 * phone or its surroundings act, and settle advances the looper and the hosted services between
 * lines. Replies still unanswered after their wait are kept and printed when they arrive. settle
 * also prints new toasts, IPS starting and stopping, and messages the app pushed to Dart. Without
 * a calls property, the test returns at once and passes.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.Toast;

import app.auth.MsalAuthManager;

import com.dordarex.ddc.blu.MainActivity;
import com.microsoft.appcenter.AppCenter;
import com.sellaren.ips.ApiKey;
import com.sellaren.ips.FloorId;
import com.sellaren.ips.MapKey;
import com.sellaren.ips.SellarenIPSHandle;
import com.sellaren.ips.SellarenIPSManager;
import com.sellaren.ips.SellarenLocationSource;
import com.sellaren.ips.ZoneDetectionApi;
import com.sellaren.ips.exceptions.ZoneDetectionNotEnabledException;
import com.sellaren.ips.mocking.SimpleMockPositioningProvider;

import io.flutter.embedding.engine.dart.DartExecutor;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import testing.ServiceHost;

import uk.co.lanbeza.lunasdk.LunaSDK;

/**
 * The start: launches the app and plays the Dart side from a calls file (-Dcalls=FILE).
 * Lines: "channel method json-args", "channel listen json-args", "@device-line ...", "# comment".
 * Run with: mvn -q test -Dtest=StartDriver -Dcalls=FILE
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class StartDriver {
    /**
     * Created once in run, and its engine's DartExecutor is the Dart side of every channel call.
     */
    private MainActivity activity;
    private DartExecutor dart;
    /**
     * Counts the outbox entries settle has already printed, so each message is printed once.
     */
    private int printed;
    /**
     * The reply to the latest call line, whose text a "$" channel reads.
     */
    private DartExecutor.Reply last;
    /**
     * These are created by their first device line and then reused, so their state carries across
     * lines.
     */
    private app.hce.NfcReader nfc;
    private ble.gatt.BleCentral ble;
    private uk.co.lanbeza.luna.plugins.elatec_ble_id.ElatecReader badge;
    /**
     * Insertion order makes late replies print in the order their lines ran, and each reply maps
     * to the line that sent it.
     */
    private final Map<DartExecutor.Reply, String> waiting = new java.util.LinkedHashMap<>();
    /**
     * The toast already printed, compared by identity so that each toast prints once.
     */
    private Toast lastToast;
    private ServiceHost services;
    /**
     * The last IPS handle seen, so that only a change between started and stopped is printed.
     */
    private Object ipsHandle;

    @Test
    public void run() throws Exception {
        String file = System.getProperty("calls");
        // An unset or empty property, or an unexpanded placeholder such as ${calls}, ends the test
        // early without a failure.
        if (file == null || file.isEmpty() || file.startsWith("${")) return;
        AppCenter.setNetworkRequestsAllowed(false); // analytics stay on this machine
        // Hosts these three service classes, and settle runs it on every pass.
        services = new ServiceHost(RuntimeEnvironment.getApplication(), uk.co.lanbeza.luna.libs.sellaren_ips.SellarenService.class,
                com.sellaren.ips.internal.SellarenIPSService.class, com.dordarex.ddc.blu.LunaAppService.class);
        // The manifest's provider, which Android creates at process start and Robolectric does not: androidx.startup starts
        // ProcessLifecycleOwner (the app state of the Sellaren data log).
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class, "com.dordarex.ddc.blu.androidx-startup");
        // setup takes the activity through create, start and resume, and the activity supplies the
        // Flutter engine used below.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        dart = activity.getFlutterEngine().getDartExecutor();
        // Lets startup work posted to the looper run before the first line.
        settle(200);
        for (String line : Files.readAllLines(Paths.get(file))) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            System.out.println("> " + line);
            if (line.startsWith("@")) {
                // The text after @ is split on whitespace, and words[0] picks the action in
                // device.
                device(line.substring(1).split("\\s+"));
                settle(300);
                continue;
            }
            // A limit of 3 keeps spaces inside the JSON arguments, so "ch m {"a": 1}" splits into
            // ch, m and the whole JSON. A one-word line throws ArrayIndexOutOfBoundsException at
            // parts[1], which ends the run.
            String[] parts = line.split("\\s+", 3);
            // A line of only two words sends null arguments.
            Object args = parts.length > 2 ? value(new JSONTokener(parts[2]).nextValue()) : null;
            // For example, a last reply printing as success "x.y/events" makes $ stand for
            // x.y/events. With no earlier reply, $ is sent as it stands.
            if ("$".equals(parts[0]) && last != null) parts[0] = last.toString().replaceAll("^success \"|\"$", ""); // the channel a call named
            if ("listen".equals(parts[1])) {
                // listen answers at once whether a stream exists, and only a fixed 300 ms settle
                // follows.
                System.out.println(dart.listen(parts[0], args) ? "< listening" : "< no stream on " + parts[0]);
                settle(300);
                continue;
            }
            DartExecutor.Reply reply = last = dart.send(parts[0], parts[1], args);
            // Waits at most 100 rounds of 50 ms, about 5 s, and then settles once more for 100 ms
            // so follow-on output prints.
            for (int i = 0; i < 100 && !reply.answered(); i++) settle(50);
            settle(100);
            System.out.println("< " + reply);
            // settle prints this reply later, with its line in parentheses, once it is answered.
            if (!reply.answered()) waiting.put(reply, line);
        }
    }

    /** A device line: what the phone, its user or the world around it does. */
    private void device(String[] words) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        switch (words[0]) {
            case "grant":
                // Grants the permissions in the shadow first, then reports the result to the
                // activity as its callback for request code 1.
                shadowOf(app).grantPermissions(Arrays.copyOfRange(words, 1, words.length));
                // The array is zero-filled, and 0 is PackageManager.PERMISSION_GRANTED, so every
                // listed permission reads as granted.
                int[] granted = new int[words.length - 1];
                activity.onRequestPermissionsResult(1, Arrays.copyOfRange(words, 1, words.length), granted);
                break;
            case "location":
                Location location = new Location(LocationManager.GPS_PROVIDER);
                location.setLatitude(Double.parseDouble(words[1]));
                location.setLongitude(Double.parseDouble(words[2]));
                // The fix gets an accuracy of 5 m and both timestamps, so it carries the fields a
                // device fix would carry.
                location.setAccuracy(5f);
                location.setTime(System.currentTimeMillis());
                location.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos()); // as a device stamps each fix
                LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
                // The provider is enabled before simulateLocation delivers the fix to the
                // listeners registered for it.
                shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
                shadowOf(manager).simulateLocation(location);
                break;
            case "sellaren-backend":
                sellaren.backend.SellarenBackend.start();
                break;
            case "data-log": // the SDK's data log: each file, its records read back, and the files the server stand-in took
                java.io.File[] dataLogs = new java.io.File(app.getFilesDir(), "sellaren-log").listFiles();
                // A missing log directory makes listFiles return null, and then nothing is
                // printed.
                for (java.io.File log : dataLogs == null ? new java.io.File[0] : dataLogs) {
                    java.util.Set<Object> types = new java.util.LinkedHashSet<>();
                    List<String> records = Files.readAllLines(log.toPath());
                    // Each record is parsed and its type collected, and the set keeps each type
                    // once, in the order it was first seen.
                    for (String record : records) types.add(new com.sellaren.ips.internal.obfuscated.LogRecordWrapper.LogRecordWrapperAdapter().parse(record).getType());
                    System.out.println("< " + log.getName() + ": " + records.size() + " records " + types);
                }
                // Only uploads whose path starts with /logs/ are counted, and each body is read as
                // a JSON array of records.
                for (int i = 0; i < sellaren.backend.SellarenBackend.uploads.length(); i++) {
                    JSONObject upload = sellaren.backend.SellarenBackend.uploads.getJSONObject(i);
                    if (upload.getString("path").startsWith("/logs/")) {
                        System.out.println("< uploaded " + upload.getString("path") + ": " + new JSONArray(upload.getString("body")).length() + " records");
                    }
                }
                break;
            case "zones": // zone detection through the SDK: a mock walk of LAT,LON points on DEMO_MAP, one a second
                // Each remaining word is one LAT,LON point.
                walkZones(Arrays.copyOfRange(words, 1, words.length));
                break;
            case "msal-user": // who completes the next MSAL sign-in prompts ("-" cancels them)
                // A third word equal to protected sets the second argument to true; any other
                // third word, or none, leaves it false.
                com.microsoft.identity.client.PublicClientApplication.setInteractiveUser(
                        "-".equals(words[1]) ? null : words[1], words.length > 2 && "protected".equals(words[2]));
                break;
            case "mam-token": // Intune asks the app for a token: UPN AAD-ID RESOURCE
                com.microsoft.intune.mam.policy.MAMServiceAuthenticationCallback mam = com.microsoft.intune.mam.client.app.MAMComponents
                        .get(com.microsoft.intune.mam.policy.MAMEnrollmentManager.class).getAuthenticationCallback();
                // Prints the token, or null, that the registered callback returns. With no
                // callback registered, it says so instead of calling.
                System.out.println("< " + (mam == null ? "no MAM callback registered" : mam.acquireToken(words[1], words[2], words[3])));
                break;
            case "backend": // the Luna backend stand-in, on this machine
                // The port comes from the second word, or 18080 when that is absent, and the
                // buildings file path is relative to the working directory.
                lunabackend.LunaBackend backend = new lunabackend.LunaBackend(words.length > 1 ? Integer.parseInt(words[1]) : 18080,
                        new java.io.File("stubs/lunabackend/buildings.json")).start();
                System.out.println("< Luna backend at " + backend.getUrl());
                break;
            case "ips": // an indoor fix: LAT LON MAP-KEY FLOOR, as the IPS listener hands it to the Luna SDK
                // Sets the Luna SDK's location directly, without going through the IPS library,
                // and stamps it with the current time.
                LunaSDK.INSTANCE.getLocationManager().setLocation(new uk.co.lanbeza.lunasdk.Location(Double.parseDouble(words[1]),
                        Double.parseDouble(words[2]), uk.co.lanbeza.lunasdk.LocationSource.IPS, words[3], words[4], kotlinx.datetime.Clock.System.INSTANCE.now()));
                break;
            case "key": // the Telmerex back end deploys a key: @key TYPE PROJECT NAME COMPANY SUBKEYS
                ((g.a_2) g.a_2.c).deploy(words[1], Long.parseLong(words[2]), words[3], words[4], Integer.parseInt(words[5]));
                break;
            case "sms": // the user types the registration code the Telmerex stand-in sent
                g.a_2 sdk = (g.a_2) g.a_2.c;
                // Prints the codes sent so far, then registers with the issued token over the same
                // channel Dart uses, waiting up to about 5 s.
                System.out.println("< sent: " + sdk.sentCodes);
                DartExecutor.Reply registered = dart.send("sollavia_mobile_access", "register", sdk.issuedToken);
                for (int i = 0; i < 100 && !registered.answered(); i++) settle(50);
                System.out.println("< " + registered);
                break;
            case "reader": // a reader of a project: @reader PROJECT [BLE|NFC_HCE], or @reader ask
                // Uses BLE unless a third word names another RfInterface constant, and an unknown
                // name throws IllegalArgumentException from valueOf.
                com.telmerex.mobile.sdk.api.types.RfInterface rf = com.telmerex.mobile.sdk.api.types.RfInterface.valueOf(words.length > 2 ? words[2] : "BLE");
                // ask uses project 0; otherwise the second word must parse as a number.
                com.telmerex.mobile.sdk.reader.Reader reader = new com.telmerex.mobile.sdk.reader.Reader(7, "ask".equals(words[1]) ? 0 : Long.parseLong(words[1]));
                if ("ask".equals(words[1])) {
                    reader.ask((g.a_2) g.a_2.c, rf);
                    // Prints every entry of sentToReader as a list of bytes.
                    System.out.println("< app answered: " + ((g.a_2) g.a_2.c).sentToReader.stream().map(Arrays::toString).toList());
                } else {
                    byte[] reply = reader.present((g.a_2) g.a_2.c, rf);
                    System.out.println("< reader " + (reply == null ? "does not see the phone" : "replied " + Arrays.toString(reply)));
                }
                break;
            case "bluetooth": // the Bluetooth adapter turns on or off
                boolean on = "on".equals(words[1]);
                // Changes the shadow adapter, then broadcasts the state change so that receivers
                // registered for it react. Only the word on counts as on.
                shadowOf(android.bluetooth.BluetoothAdapter.getDefaultAdapter()).setEnabled(on);
                app.sendBroadcast(new android.content.Intent(android.bluetooth.BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(
                        android.bluetooth.BluetoothAdapter.EXTRA_STATE, on ? android.bluetooth.BluetoothAdapter.STATE_ON : android.bluetooth.BluetoothAdapter.STATE_OFF));
                break;
            case "sollavia-logs": // a developer turns the Sollavia SDK's log store on
                // Reads the Sollavia SDK's Dagger component directly, so a null libraryComponent
                // ends in a NullPointerException here.
                com.sollavia.sdk.core.repository.LogsRepository logs = ((com.sollavia.sdk.di.DaggerLibraryComponent) com.sollavia.sdk.di.DaggerInjector.libraryComponent).logsRepositoryProvider.get();
                logs.activateLogs(true);
                logs.activateErrorLogs(true);
                break;
            case "beacons": // one Bluetooth scan hears iBeacons: @beacons UUID_MAJOR_MINOR:RSSI ...
                ArrayList<android.bluetooth.le.ScanResult> heard = new ArrayList<>();
                // Every word after the first becomes one scan result.
                for (int i = 1; i < words.length; i++) heard.add(iBeacon(words[i]));
                // All results go out in one broadcast, the way a single scan delivers them.
                app.sendBroadcast(new android.content.Intent("com.sellaren.ips.action.BLE_SCAN")
                        .putParcelableArrayListExtra("android.bluetooth.le.extra.LIST_SCAN_RESULT", heard));
                break;
            case "sensors": // the phone has motion sensors (before IPS starts)
                for (int type : new int[]{android.hardware.Sensor.TYPE_ACCELEROMETER, android.hardware.Sensor.TYPE_GYROSCOPE,
                        android.hardware.Sensor.TYPE_MAGNETIC_FIELD, android.hardware.Sensor.TYPE_PRESSURE}) {
                    shadowOf((android.hardware.SensorManager) app.getSystemService(Context.SENSOR_SERVICE))
                            .addSensor(org.robolectric.shadows.ShadowSensor.newInstance(type));
                }
                break;
            case "walk": // the user walks, phone flat and pointing ahead: @walk STEPS HEADING-DEGREES
                // The heading is in degrees, and it turns the horizontal field: 0 gives the field
                // (0, 20, -40) and 90 gives (-20, 0, -40).
                double heading = Math.toRadians(Double.parseDouble(words[2]));
                for (int i = 0; i < Integer.parseInt(words[1]); i++) {
                    // Each step sends one magnetic reading and two vertical accelerometer
                    // readings, high then low, each 600 ms apart in sensor time, and then settles
                    // for 100 ms.
                    sensor(android.hardware.Sensor.TYPE_MAGNETIC_FIELD, (float) (-20 * Math.sin(heading)), (float) (20 * Math.cos(heading)), -40f);
                    sensor(android.hardware.Sensor.TYPE_ACCELEROMETER, 0f, 0f, 12.8f);
                    sensor(android.hardware.Sensor.TYPE_ACCELEROMETER, 0f, 0f, 7.8f);
                    settle(100);
                }
                break;
            case "luna-handler": // Dart hands luna_ips_location the Luna session of a user: @luna-handler BACKEND-URL DEVICE BUILDING MSAL-TOKEN
                // Signs in against the given backend first, so the handler map carries the session
                // tokens from that response's headers.
                java.net.HttpURLConnection signIn = (java.net.HttpURLConnection) new java.net.URL(words[1] + "/authentication/v1/refreshAuth").openConnection();
                signIn.setRequestMethod("POST");
                signIn.setDoOutput(true);
                signIn.getOutputStream().write(("{\"tokens\":{\"externalSystemAuthToken\":\"" + words[4] + "\"}}").getBytes());
                // Map.of rejects null values, so a missing lunaauth or lunabackgroundauth header
                // throws NullPointerException here. The HashMap copy makes the map mutable.
                Map<String, Object> handler = new HashMap<>(Map.of("url", words[1] + "/location-context/v2/my-location", "deviceId", words[2],
                        "buildingId", words[3], "authToken", signIn.getHeaderField("lunaauth"), "backgroundAuthToken", signIn.getHeaderField("lunabackgroundauth")));
                System.out.println("< " + dart.send("luna_ips_location", "setLocationUpdateHandler", handler));
                break;
            case "hce":
                // Created on first use and reused, so its state persists across hce lines. It
                // receives the whole word array, the command word included.
                if (nfc == null) nfc = new app.hce.NfcReader(app);
                System.out.println("< " + nfc.command(words));
                break;
            case "ble":
                // The central is created once, with a fixed address, and then reused by later ble
                // lines.
                if (ble == null) ble = new ble.gatt.BleCentral(app, "11:22:33:44:55:66");
                System.out.println("< " + ble.command(words));
                break;
            case "badge":
                if (badge == null) badge = new uk.co.lanbeza.luna.plugins.elatec_ble_id.ElatecReader(app);
                System.out.println("< " + badge.command(words));
                break;
            case "notifications": // what the notification shade shows
                for (android.service.notification.StatusBarNotification shown : ((android.app.NotificationManager) app.getSystemService(
                        Context.NOTIFICATION_SERVICE)).getActiveNotifications()) {
                    System.out.println("< notification " + shown.getId() + " \"" + shown.getNotification().extras.getString(
                            android.app.Notification.EXTRA_TITLE) + "\" on " + shown.getNotification().getChannelId());
                }
                break;
            case "restart": // the app's next start, with what it saved
                ((com.dordarex.ddc.blu.Application) app).onMAMCreate();
                System.out.println("< signed in: " + MsalAuthManager.Companion.getAuthenticated());
                break;
            case "wait":
                // Settles for the given number of milliseconds without sending anything.
                settle(Long.parseLong(words[1]));
                break;
            default:
                // An unknown word is reported, and the run goes on to the next line.
                System.out.println("< unknown device line");
        }
    }

    /** Starts the SDK with zone detection and mock positioning along the points; prints each zone entered or left. */
    private void walkZones(String[] points) {
        List<com.sellaren.ips.Location> walk = new ArrayList<>();
        for (String point : points) {
            String[] at = point.split(",");
            // Every point gets floor 0, map DEMO_MAP and the current time.
            walk.add(new com.sellaren.ips.Location(Double.parseDouble(at[0]), Double.parseDouble(at[1]), new FloorId("0"), 3.0,
                    new SellarenLocationSource(new MapKey("DEMO_MAP")), new java.util.Date()));
        }
        SellarenIPSManager manager = new SellarenIPSManager.Builder(RuntimeEnvironment.getApplication()).withApiKey(new ApiKey(
                "0b6a4f0e-5d1c-4c51-9a43-1d2f3e4a5b6c")).withMapKey(new MapKey("DEMO_MAP")).withMockPositioningProvider(
                new SimpleMockPositioningProvider(walk, 1000)).withZoneDetection().build();
        manager.initialize();
        // The listener is added inside the attach callback and before handle.start, so zone events
        // from the first position are heard.
        manager.attachPowerSaveMode(RuntimeEnvironment.getApplication(), new SellarenIPSManager.AttachCallback() {
            @Override
            public void onAttached(SellarenIPSHandle handle) {
                try {
                    handle.zoneDetection().addListener(new ZoneDetectionApi.Listener() {
                        public void onZoneEntered(String zoneId, String zoneName) { System.out.println("<< zone entered " + zoneName); }
                        public void onZoneExited(String zoneId, String zoneName) { System.out.println("<< zone left " + zoneName); }
                    });
                } catch (ZoneDetectionNotEnabledException e) {
                    // Fails the test with an AssertionError, since the manager was built with zone
                    // detection.
                    throw new AssertionError(e);
                }
                handle.start();
            }
        });
    }

    /**
     * Starts at 0 and only grows, so event timestamps keep increasing across every walk line.
     */
    private long sensorTime;

    /** A sensor event for the registered listeners, 600 ms after the previous one. */
    private void sensor(int type, float... values) {
        android.hardware.SensorManager manager = (android.hardware.SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // Adds 600 ms in nanoseconds, the unit of SensorEvent timestamps: the first event is at
        // 600000000 and the third at 1800000000.
        sensorTime += 600_000_000L;
        shadowOf(manager).sendSensorEventToListeners(org.robolectric.shadows.SensorEventBuilder.newBuilder()
                .setSensor(manager.getDefaultSensor(type)).setValues(values).setTimestamp(sensorTime).build());
    }

    /** An iBeacon's advertisement, "UUID_MAJOR_MINOR:RSSI", as a scan result. */
    private static android.bluetooth.le.ScanResult iBeacon(String heard) {
        // For example, "UUID_1_2:-70" gives the UUID, major 1, minor 2 and RSSI -70.
        String[] idAndRssi = heard.split(":");
        String[] id = idAndRssi[0].split("_");
        java.util.UUID uuid = java.util.UUID.fromString(id[0]);
        // The 30 bytes are 9 fixed bytes, 16 for the UUID in big-endian order, 2 each for major
        // and minor, and 1 final byte. A major above 32767 wraps as a short but keeps the same two
        // bytes; 40000, for example, is 0x9C40.
        java.nio.ByteBuffer record = java.nio.ByteBuffer.allocate(30).put(new byte[]{2, 1, 6, 26, (byte) 0xff, 0x4c, 0, 2, 0x15})
                .putLong(uuid.getMostSignificantBits()).putLong(uuid.getLeastSignificantBits())
                .putShort((short) Integer.parseInt(id[1])).putShort((short) Integer.parseInt(id[2])).put((byte) -59);
        // Every beacon appears to come from the same device address, and the RSSI word sets the
        // result's signal strength.
        return new android.bluetooth.le.ScanResult(android.bluetooth.BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55"),
                android.bluetooth.le.ScanRecord.parseFromBytes(record.array()), Integer.parseInt(idAndRssi[1]), android.os.SystemClock.elapsedRealtimeNanos());
    }

    /** Runs the main looper for a while, so replies posted there and from other threads arrive. */
    private void settle(long millis) throws InterruptedException {
        // last starts at now, so the first idle advances the shadow clock by the 10 ms floor.
        long end = System.currentTimeMillis() + millis, last = System.currentTimeMillis();
        do {
            long now = System.currentTimeMillis();
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(Math.max(10, now - last))); // the clock of delayed tasks moves with real time
            last = now;
            // Runs pending service work on every pass, which takes about 10 ms.
            services.run();
            Thread.sleep(10);
        } while (System.currentTimeMillis() < end);
        // A final idle runs the tasks due at the current shadow time before any results are read.
        shadowOf(Looper.getMainLooper()).idle();
        // Removing through the iterator lets answered replies leave the map during the loop.
        for (Iterator<Map.Entry<DartExecutor.Reply, String>> it = waiting.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<DartExecutor.Reply, String> late = it.next();
            if (late.getKey().answered()) {
                System.out.println("< (" + late.getValue() + ") " + late.getKey());
                it.remove();
            }
        }
        Toast toast = ShadowToast.getLatestToast();
        // The toast is compared by identity with the last one printed, so the same toast is not
        // printed twice.
        if (toast != null && toast != lastToast) System.out.println("<< toast: " + ShadowToast.getTextOfLatestToast());
        lastToast = toast;
        uk.co.lanbeza.luna.libs.sellaren_ips.SellarenService sellaren = plugin.sellaren.SellarenIpsPlugin.INSTANCE.getService();
        // A missing service counts as stopped, and only a change of handle is printed.
        Object handle = sellaren == null ? null : sellaren.getHandleState().getValue();
        if (handle != ipsHandle) System.out.println(handle == null ? "<< IPS stopped" : "<< IPS started");
        ipsHandle = handle;
        List<String> outbox = dart.outbox();
        // Starts from printed, so each outbox message prints once across all settles.
        for (; printed < outbox.size(); printed++) System.out.println("<< " + outbox.get(printed));
    }

    /** JSON as the Flutter codec hands it to plugins: maps, lists, strings, numbers, booleans. */
    private static Object value(Object json) throws Exception {
        // JSONObject.NULL becomes Java null, while strings, numbers and booleans fall through
        // unchanged at the end.
        if (json == JSONObject.NULL) return null;
        if (json instanceof JSONObject) {
            // Nested objects and arrays convert recursively, and the HashMap keeps no key order.
            Map<String, Object> map = new HashMap<>();
            for (Iterator<String> keys = ((JSONObject) json).keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, value(((JSONObject) json).get(key)));
            }
            return map;
        }
        if (json instanceof JSONArray) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < ((JSONArray) json).length(); i++) list.add(value(((JSONArray) json).get(i)));
            return list;
        }
        return json;
    }
}
