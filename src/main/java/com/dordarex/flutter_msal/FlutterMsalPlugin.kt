/*
 * Receives calls on the flutter_msal channel and passes each to MsalAuthManager, which answers
 * through ResultSink and ResultReporter. Each call is held in ResultSink before dispatch, so the
 * answer goes to the latest call, and a newer call replaces any call still unanswered. Calls
 * handed to the worker run one at a time in arrival order; the rest, and the activity check, run
 * on the thread that delivered the call.
 */
package com.dordarex.flutter_msal

import android.app.Activity
import android.content.Context
import app.auth.MsalAuthManager
import app.result.ResultReporter
import app.result.ResultSink
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * The flutter_msal channel: hands each Dart call to MsalAuthManager, which answers it through ResultSink
 * and ResultReporter. Calls marked for a worker thread run on one, in order.
 */
class FlutterMsalPlugin : FlutterPlugin, MethodChannel.MethodCallHandler, ActivityAware {
    private lateinit var channel: MethodChannel
    private lateinit var context: Context
    /**
     * Null while no activity is attached, including the gap between a configuration-change detach
     * and the reattach.
     */
    private var activity: Activity? = null
    private lateinit var worker: ExecutorService

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        context = binding.applicationContext
        // A single thread, so queued MSAL calls never overlap and run in the order received.
        worker = Executors.newSingleThreadExecutor()
        channel = MethodChannel(binding.binaryMessenger, "flutter_msal")
        channel.setMethodCallHandler(this)
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel.setMethodCallHandler(null)
        // shutdown refuses new work but lets tasks already queued finish.
        worker.shutdown()
    }

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        activity = binding.activity
    }

    override fun onDetachedFromActivityForConfigChanges() {
        activity = null
    }

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        activity = binding.activity
    }

    override fun onDetachedFromActivity() {
        activity = null
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        ResultSink.hold(result)
        when (call.method) {
            "initialize" -> worker.execute {
                // Either argument is null when Dart does not send it; MsalAuthManager receives it
                // as it is.
                MsalAuthManager.initialize(context, call.argument<List<String>>("scopes"), call.argument<String>("filePath"))
            }
            "loadCurrentAccount" -> worker.execute { MsalAuthManager.loadCurrentAccount() }
            "signIn" -> withActivity { MsalAuthManager.signIn(it) }
            "signInWithPrompt" -> withActivity {
                // The activity is read here on the delivering thread; only the sign-in itself
                // waits on the worker.
                worker.execute { MsalAuthManager.signInWithPrompt(call.argument<String>("prompt"), it) }
            }
            "acquireTokenInteractive" -> withActivity { worker.execute { MsalAuthManager.acquireTokenInteractive(it) } }
            "refreshStoredToken" -> worker.execute { MsalAuthManager.refreshStoredToken() }
            "refreshToken" -> worker.execute {
                // A missing flag counts as false.
                MsalAuthManager.refreshToken(call.argument<Boolean>("promptIfConsentRequired") ?: false)
            }
            "saveAccount" -> {
                MsalAuthManager.saveAccount()
                // Answers only when saveAccount has not reported an error.
                ResultSink.deliver(null)
            }
            "signOut" -> MsalAuthManager.signOut(null)
            else -> {
                // Releasing the held call keeps a later answer from reaching a call already
                // answered with notImplemented.
                ResultSink.hold(null)
                result.notImplemented()
            }
        }
    }

    private fun withActivity(run: (Activity) -> Unit) {
        // Without an activity, the held call is answered with activity_null and run is never
        // called.
        val current = activity ?: return ResultReporter.reportError("activity_null", "No activity is attached")
        run(current)
    }
}
