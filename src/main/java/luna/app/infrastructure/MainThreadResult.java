/*
 * Wraps a Flutter method result so that every reply is logged to analytics and delivered on the
 * main thread. The constructor logs a "Call" event. success, error and notImplemented each post a
 * task to the main looper. That task calls the matching send method, which logs the outcome event
 * first and then forwards it to the wrapped result. If the wrapped result throws, the exception is
 * reported to Crashes with the event properties rather than passed on. Every event is named from
 * platformName and pluginName and carries the Plugin, Method and Event properties.
 */
package luna.app.infrastructure;

import android.os.Handler;
import android.os.Looper;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import com.microsoft.appcenter.analytics.Analytics;
import com.microsoft.appcenter.crashes.Crashes;

import java.util.Map;

import kotlin.collections.MapsKt;

import kotlin.TuplesKt;

/** Forwards results to the wrapped result on the main thread and logs each one to analytics. */
public final class MainThreadResult implements MethodChannel.Result {

    public final String pluginName;
    public final MethodCall call;

    public final MethodChannel.Result result;
    /**
     * Prefix of each analytics event name, joined to pluginName by " - ".
     */
    public final String platformName;
    public final String successEvent;
    public final String errorEvent;
    public final String notImplementedEvent;

    public MainThreadResult(String pluginName, MethodCall call, MethodChannel.Result result) {
        super();
        this.pluginName = pluginName;
        this.call = call;
        this.result = result;

        this.platformName = "FlutterNativePlugin";
        this.successEvent = "Success";
        this.errorEvent = "Error";
        this.notImplementedEvent = "NotImplemented";

        // Logged at construction, so a call is counted even if it is never answered.
        this.logEvent("Call");
    }

    /**
     * Used by the posted tasks so the forwarding runs on the main thread.
     */
    public static final void postErrorOnMain(MainThreadResult mainThreadResult, String errorCode, String errorMessage, Object errorDetails) {
        mainThreadResult.sendError(errorCode, errorMessage, errorDetails);
    }

    public static final void postNotImplementedOnMain(MainThreadResult mainThreadResult) {
        mainThreadResult.sendNotImplemented();
    }

    public static final void postSuccessOnMain(MainThreadResult mainThreadResult, Object value) {
        mainThreadResult.sendSuccess(value);
    }

    @Override
    public void success(final Object value) {
        final var mainthreadResult = this;
        // post runs the task later on the main looper, even when the caller is already on it, so
        // each reply is delivered asynchronously.
        new Handler(Looper.getMainLooper()).post(() -> {
            postSuccessOnMain(mainthreadResult, value);
        });
    }

    @Override
    public void error(String errorCode, final String errorMessage,final Object errorDetails) {
        final var mainthreadResult = this;
        new Handler(Looper.getMainLooper()).post(() -> {
            postErrorOnMain(mainthreadResult, errorCode, errorMessage, errorDetails);
        });
    }

    @Override
    public void notImplemented() {
        final var mainthreadResult = this;
        new Handler(Looper.getMainLooper()).post(() -> {
            postNotImplementedOnMain(mainthreadResult);
        });
    }

    public final Map<String, String> eventParams(String event) {
        return MapsKt.mapOf(TuplesKt.to("Plugin", this.pluginName), TuplesKt.to("Method", this.call.method), TuplesKt.to("Event", event));
    }

    public final void sendError(String errorCode, String errorMessage, Object errorDetails) {
        // Logging first records the outcome even when forwarding throws.
        this.logEvent(this.errorEvent);

        try {
            this.result.error(errorCode, errorMessage, errorDetails);
        } catch (Throwable e) {
            String details = errorDetails != null ? errorDetails.toString() : null;
            // A null message or null details is recorded as "N/A", and non-null details are
            // recorded through toString.
            Crashes.trackError(e, MapsKt.plus(this.eventParams(this.errorEvent), MapsKt.mapOf(TuplesKt.to("ErrorMessage", errorMessage != null ? errorMessage : "N/A"), TuplesKt.to("ErrorDetails", details != null ? details : "N/A"))), null);
        }
    }

    public final void sendNotImplemented() {
        this.logEvent(this.notImplementedEvent);

        try {
            this.result.notImplemented();
        } catch (Throwable e) {
            Crashes.trackError(e, this.eventParams(this.notImplementedEvent), null);
        }
    }

    public final void sendSuccess(Object value) {
        this.logEvent(this.successEvent);

        try {
            this.result.success(value);
        } catch (Throwable e) {
            Crashes.trackError(e, this.eventParams(this.successEvent), null);
        }
    }


    public final void logEvent(String event) {
        // For example, pluginName "ExampleAppInfrastructurePlugin", method "getPlatformVersion"
        // and event "Success" give the event "FlutterNativePlugin -
        // ExampleAppInfrastructurePlugin" with those three properties.
        Analytics.trackEvent(this.platformName + " - " + this.pluginName, this.eventParams(event));
    }
}
