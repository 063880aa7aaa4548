/*
 * Answers Flutter calls on the "luna_app_infrastructure" method channel, which is opened in
 * onAttachedToEngine and released in onDetachedFromEngine, so attach must run first. onMethodCall
 * wraps each reply in a MainThreadResult, which logs the call and its outcome to analytics and
 * delivers the reply on the main thread. It then dispatches by method name to handlers that report
 * the platform version, the default and available time zones, a null last event, a tracked
 * analytics event, or restarted analytics.
 */
package luna.app.infrastructure;

import android.os.Build;

import androidx.annotation.NonNull;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import com.microsoft.appcenter.analytics.Analytics;

import java.util.ArrayList;
import java.util.Map;
import java.util.TimeZone;

import kotlin.collections.ArraysKt;
import kotlin.collections.MapsKt;

import io.flutter.embedding.engine.plugins.FlutterPlugin;

/** Plugin answering calls on the app infrastructure method channel. */
public final class InfrastructurePlugin
        implements FlutterPlugin, MethodChannel.MethodCallHandler {

    public static final Companion Companion = new Companion();
    /**
     * Null until onAttachedToEngine assigns it; onDetachedFromEngine reads it without a check.
     */
    public MethodChannel channel;

    public final void getLastEvent(MethodChannel.Result result) {
        // Always answers success with null.
        result.success(null);
    }

    public final void getPlatformAvailableTimeZones(MethodChannel.Result result) {
        String[] availableIDs = TimeZone.getAvailableIDs();
        // The IDs are copied into an ArrayList because the default standard codec can encode a
        // List but not a String array.
        result.success(ArraysKt.toCollection(availableIDs, new ArrayList<>()));
    }

    public final void getPlatformTimeZone(MethodChannel.Result result) {
        result.success(TimeZone.getDefault().getID());
    }

    public final void getPlatformVersion(MethodChannel.Result result) {
        // For example, a RELEASE of "13" answers "Android 13".
        result.success("Android " + Build.VERSION.RELEASE);
    }

    // Turns analytics off and on again, waiting for each change to finish
    public final void reEnableAnalytics(MethodChannel.Result result) {
        // Enabling starts only once disabling completes, and the result is sent after both finish.
        Analytics.setEnabled(false).thenAccept(disabled ->
                Analytics.setEnabled(true).thenAccept(enabled -> result.success(null)));
    }

    @SuppressWarnings("unchecked")
    public final void trackAnalyticsEvent(MethodCall call, MethodChannel.Result result) {
        String name = (String) call.argument("name");
        // The cast is unchecked, so the values in the map are not checked to be strings.
        Map<String, String> properties = (Map<String, String>) call.argument("properties");
        if (name != null) {
            // A missing properties argument becomes an empty map, so only the shared tracker
            // properties are sent.
            AnalyticsTracker.instance.trackEvent(name, properties == null ? MapsKt.<String, String>emptyMap() : properties);
            result.success(Boolean.TRUE);
        } else {
            // Without a name nothing is tracked, and the caller gets this error code with no
            // message or details.
            result.error("EVENT_NAME_NOT_SET", null, null);
        }
    }

    @Override
    public void onAttachedToEngine(@NonNull FlutterPlugin.FlutterPluginBinding flutterPluginBinding) {
        InfrastructurePlugin infrastructurePlugin = this;
        MethodChannel channel;
        // The channel is kept in the field so that detach can remove the handler from it.
        infrastructurePlugin.channel = (channel = new MethodChannel(flutterPluginBinding.getBinaryMessenger(), "luna_app_infrastructure"));
        channel.setMethodCallHandler(this);
    }

    @Override
    public void onDetachedFromEngine(@NonNull FlutterPlugin.FlutterPluginBinding binding) {
        MethodChannel channel = this.channel;

        // Clearing the handler stops further calls from reaching this plugin after the engine lets
        // it go.
        channel.setMethodCallHandler(null);
    }

    @Override
    public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result flutterResult) {
        // Creating the wrapper logs a "Call" event at once, so every call is counted, including
        // unknown ones.
        MainThreadResult mainResult = new MainThreadResult("ExampleAppInfrastructurePlugin", call, flutterResult);

        String method = call.method;
        // A switch on a null String would throw NullPointerException, so a missing method name is
        // answered as not implemented first.
        if (method == null) {
            mainResult.notImplemented();
            return;
        }

        switch(method) {
            case "getPlatformVersion":
                getPlatformVersion(mainResult);

                break;
            case "trackAnalyticsEvent":
                trackAnalyticsEvent(call, mainResult);

                break;
            case "getLastEvent":
                getLastEvent(mainResult);

                break;
            case "getPlatformTimeZone":
                getPlatformTimeZone(mainResult);

                break;
            case "getPlatformAvailableTimeZones":
                getPlatformAvailableTimeZones(mainResult);

                break;
            case "reEnableAnalytics":
                reEnableAnalytics(mainResult);
                break;
            default:
                // Any unknown method name is reported back as not implemented.
                mainResult.notImplemented();
        }
    }

    public static final class Companion {

        private Companion() { }
    }
}
