/*
 * A Flutter plugin on the "luna_ips_location" channel that forwards indoor positions to an HTTP
 * endpoint. setLocationUpdateHandler stores the URL, device id, building id and both tokens, then
 * registers locationListener with SellarenIpsPlugin. Each position that is the first one, or that
 * differs per hasLocationChanged, is sent as a JSON PUT through the Volley queue. The queue only
 * exists after attaching to an activity; before that, requests are built and then dropped.
 * resetLocationUpdateHandler clears both tokens and removes the listener, while the two
 * single-token methods replace one token in place.
 */
package luna.ips;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.sellaren.ips.Heading;
import com.sellaren.ips.Location;
import com.sellaren.ips.PositioningApi;

import kotlin.Pair;
import kotlin.UninitializedPropertyAccessException;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlinx.datetime.Clock;

import org.json.JSONObject;

import plugin.sellaren.SellarenIpsPlugin;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public final class LunaIpsLocationPlugin implements FlutterPlugin, MethodChannel.MethodCallHandler, ActivityAware {

    public static final Companion COMPANION = new Companion();

    /**
     * These strings must match the method names the Dart side sends on the channel.
     */
    private static final String METHOD_SET_AUTH_TOKEN = "setAuthToken";
    private static final String METHOD_SET_BACKGROUND_AUTH_TOKEN = "setBackgroundAuthToken";
    private static final String METHOD_SET_LOCATION_UPDATE_HANDLER = "setLocationUpdateHandler";
    private static final String METHOD_RESET_LOCATION_UPDATE_HANDLER = "resetLocationUpdateHandler";

    /**
     * sendLocationUpdate sends only when both tokens are non-null. Setting either one to null
     * stops updates without unregistering the listener.
     */
    public String authToken;
    public String backgroundAuthToken;

    public Context context;
    public MethodChannel channel;

    public RequestQueue requestQueue;

    /**
     * These follow a lateinit pattern: their getters throw UninitializedPropertyAccessException
     * until setLocationUpdateHandler has stored them.
     */
    public String updateUrl;
    public String deviceId;
    public String buildingId;
    /**
     * This is updated before sending, even when the send is later skipped for a missing token or
     * queue. A skipped position therefore still becomes the baseline for the next comparison.
     */
    public Location currentLocation;

    // Sends an update only for the first location or when it differs enough from the last one.
    public final PositioningApi.Listener locationListener = new PositioningApi.Listener() {
        @Override
        public void onLocationUpdated(com.sellaren.ips.Location location) {
            Location currentLocation = LunaIpsLocationPlugin.this.currentLocation;
            // Example: the last sent position is on floor A; a new one on floor A at distance 0.3
            // and 5 seconds later is ignored, but the same one 25 seconds later is sent.
            if (currentLocation == null || LocationUtilsKt.hasLocationChanged(currentLocation, location)) {
                LunaIpsLocationPlugin.this.currentLocation = location;
                // Within this class the listener is only registered after setUpdateUrl, so
                // getUpdateUrl has a value by the time this runs.
                LunaIpsLocationPlugin.this.sendLocationUpdate(LunaIpsLocationPlugin.this.getUpdateUrl(), location);
            }
        }

        // Availability, source and heading changes are ignored; only position updates are sent.
        @Override
        public void onLocationAvailabilityUpdated(com.sellaren.ips.LocationAvailability locationAvailability) {
        }

        @Override
        public void onLocationSourceUpdated(com.sellaren.ips.LocationSource locationSource) {
        }

        @Override
        public void onHeadingUpdated(Heading heading) {
        }
    };

    /**
     * Responses and errors are only logged at verbose level, and a failed send is not retried.
     */
    public static final void logResponse(JSONObject response) {
        Log.v("LunaIpsLocationPlugin", "Response: " + response);
    }

    public static final void logError(VolleyError error) {
        Log.v("LunaIpsLocationPlugin", "Error: " + error);
    }

    public final String getBuildingId() {
        String str = buildingId;
        if (str != null) {
            return str;
        } else {
            throw new UninitializedPropertyAccessException("lateinit property locationUpdateBuildingId has not been initialized");
        }
    }

    public final String getDeviceId() {
        String str = deviceId;
        if (str != null) {
            return str;
        } else {
            throw new UninitializedPropertyAccessException("lateinit property locationUpdateDeviceId has not been initialized");
        }
    }

    public final String getUpdateUrl() {
        String str = updateUrl;
        if (str != null) {
            return str;
        } else {
            throw new UninitializedPropertyAccessException("lateinit property locationUpdateUrl has not been initialized");
        }
    }

    public final void setBuildingId(String str) {
        buildingId = str;
    }

    public final void setDeviceId(String str) {
        deviceId = str;
    }

    public final void setUpdateUrl(String str) {
        updateUrl = str;
    }

    // Posts the location to the update URL; skipped until both auth tokens are set.
    public final void sendLocationUpdate(String str, Location location) {
        String str2 = authToken;
        if (str2 == null) {
            return;
        }
        String str3 = backgroundAuthToken;
        if (str3 == null) {
            return;
        }
        // The body looks like {deviceId, timestamp, location:{buildingId, ipsFloorId, latitude,
        // longitude}}. The timestamp is the ISO-8601 send time from Clock.System, not
        // location.getTime(). ipsFloorId is null when the location has no floor.
        JSONObject jSONObject = new JSONObject(MapsKt.mapOf(new Pair[]{TuplesKt.to("deviceId", getDeviceId()), TuplesKt.to("timestamp", Clock.System.INSTANCE.now().toString()), TuplesKt.to("location", MapsKt.mapOf(new Pair[]{TuplesKt.to("buildingId", getBuildingId()), TuplesKt.to("ipsFloorId", location.getFloorId() == null ? null : location.getFloorId().getValue()), TuplesKt.to("latitude", Double.valueOf(location.getLatitude())), TuplesKt.to("longitude", Double.valueOf(location.getLongitude()))}))}));
        Response.Listener<JSONObject> listener = response -> logResponse(response);
        Response.ErrorListener errorListener = error -> logError(error);
        // The tokens read above are fixed into the request's headers, so a later token change does
        // not affect requests already queued.
        LunaJsonRequest request = new LunaJsonRequest(str, jSONObject, str2, str3, listener, errorListener);
        RequestQueue queue = requestQueue;
        // requestQueue is still null before onAttachedToActivity, and the request is then dropped
        // without notice.
        if (queue != null) {
            queue.add(request);
        }
    }

    public static final class Companion {
        public Companion() {
        }
    }

    @Override
    public void onAttachedToActivity(ActivityPluginBinding binding) {
        context = binding.getActivity().getApplicationContext();
        // The queue is created once and reused when the plugin is attached to an activity again.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context);
        }
    }

    @Override
    public void onAttachedToEngine(@NonNull FlutterPlugin.FlutterPluginBinding flutterPluginBinding) {
        // The channel name has to match the one the Dart side opens.
        channel = new MethodChannel(flutterPluginBinding.getBinaryMessenger(), "luna_ips_location");
        channel.setMethodCallHandler(this);
    }

    @Override
    public void onDetachedFromActivity() {
    }

    @Override
    public void onDetachedFromActivityForConfigChanges() {
    }

    @Override
    public void onReattachedToActivityForConfigChanges(ActivityPluginBinding binding) {
    }

    @Override
    public void onDetachedFromEngine(@NonNull FlutterPlugin.FlutterPluginBinding binding) {
        // Detaching before onAttachedToEngine throws, because channel is still unset.
        MethodChannel channel2 = channel;
        if (channel2 == null) {
            throw new UninitializedPropertyAccessException("lateinit property channel has not been initialized");
        }
        channel2.setMethodCallHandler(null);
    }

    @Override
    public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
        // A null method name falls through to notImplemented at the end.
        String str = call.method;
        if (str != null) {
            switch (str) {
                case METHOD_RESET_LOCATION_UPDATE_HANDLER:
                    // URL, device id and building id are kept; only the tokens and the listener
                    // are cleared.
                    authToken = null;
                    backgroundAuthToken = null;
                    SellarenIpsPlugin.INSTANCE.removeListener("LunaIpsLocationPlugin");
                    result.success(true);
                    return;
                case METHOD_SET_AUTH_TOKEN:
                    authToken = (String) call.argument("authToken");
                    result.success(true);
                    return;
                case METHOD_SET_LOCATION_UPDATE_HANDLER:
                    String str3 = (String) call.argument("url");
                    String str4 = (String) call.argument("deviceId");
                    String str5 = (String) call.argument("buildingId");
                    String str6 = (String) call.argument("authToken");
                    String str7 = (String) call.argument("backgroundAuthToken");
                    // All five arguments are required. If any one is missing, such as a null
                    // "buildingId", the call returns MISSING_CONFIG and nothing is stored or
                    // registered.
                    if (str3 != null && str4 != null && str5 != null && str6 != null && str7 != null) {
                        setUpdateUrl(str3);
                        setDeviceId(str4);
                        setBuildingId(str5);
                        authToken = str6;
                        backgroundAuthToken = str7;
                        // Uses the same key that resetLocationUpdateHandler passes to
                        // removeListener.
                        SellarenIpsPlugin.INSTANCE.addListener("LunaIpsLocationPlugin", locationListener);
                        result.success(true);
                        return;
                    }
                    result.error("MISSING_CONFIG", null, null);
                    return;
                case METHOD_SET_BACKGROUND_AUTH_TOKEN:
                    // A missing argument stores null here, which stops sendLocationUpdate until a
                    // token is set again.
                    backgroundAuthToken = (String) call.argument("backgroundAuthToken");
                    result.success(true);
                    return;
            }
            result.notImplemented();
            return;
        }
        result.notImplemented();
    }
}
