/*
 * Bridges a Flutter method channel named flutter_appcenter to the App Center SDK. Attaching to the
 * engine saves the application context in a static field and registers a handler instance. Calls
 * then arrive in onMethodCall, where start launches App Center with Analytics and Crashes,
 * trackEvent forwards an event, and any other method is reported as not implemented.
 */
package flutter.appcenter;

import android.app.Application;
import android.util.Log;

import com.microsoft.appcenter.AppCenter;
import com.microsoft.appcenter.analytics.Analytics;
import com.microsoft.appcenter.crashes.Crashes;

import java.util.Map;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * AppCenterPlugin
 */
public final class AppCenterPlugin implements FlutterPlugin, MethodChannel.MethodCallHandler {

    public MethodChannel channel;
    /**
     * Static so the separate handler instance created in onAttachedToEngine can read it; stays
     * null until an engine attaches.
     */
    public static Application application;

    public AppCenterPlugin () {
    }

    static public final class Companion {
    }

    public static final Companion companion = new Companion();

    @Override
    public void onAttachedToEngine(FlutterPlugin.FlutterPluginBinding flutterPluginBinding) {
        channel = new MethodChannel(flutterPluginBinding.getBinaryMessenger(), "flutter_appcenter");
        application = (Application) flutterPluginBinding.getApplicationContext();
        // The handler is a new instance, not this one, so its own channel field stays null and it
        // reaches the app only through the static field.
        channel.setMethodCallHandler(new AppCenterPlugin());

    }

    @Override
    public void onDetachedFromEngine(FlutterPlugin.FlutterPluginBinding binding) {
        channel.setMethodCallHandler(null);
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        Log.d("onMethodCall", "[flutter_appcenter] " + call.method);
        try {
            String method = call.method;
            if("start".equals(method)) {
                // Fails with the method name as the error code, for example when start is called
                // before any engine has attached.
                if(application == null) {
                    Log.e(call.method, "Fail to resolve Application on registration");
                    result.error(call.method, "Fail to resolve Application on registration", new Exception("Fail to resolve Application on registration"));
                    return ;
                }
                String secret = (String) call.argument("secret");
                // An empty secret is rejected the same way as a missing one.
                if(secret == null ||  secret.length() == 0) {
                    Log.e(call.method, "App secret is not set");
                    result.error(call.method, "App secret is not set", new Exception("App secret is not set"));
                    return ;
                }
                AppCenter.start(application, secret, Analytics.class, Crashes.class);

            } else if("trackEvent".equals(method)) {
                Analytics.trackEvent((String) call.argument("name"),(Map) call.argument("properties"));
            } else {
                // Returns early so that a success reply is not also sent.
                result.notImplemented();
                return;
            }
            result.success(null);

            return;
        } catch (Exception e) {
            // Logged, then rethrown to the caller without sending any reply to result.
            Log.e("onMethodCall", "flutter_appcenter", e);
            throw e;
        }
    }
}
