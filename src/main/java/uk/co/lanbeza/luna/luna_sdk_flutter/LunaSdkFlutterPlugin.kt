/*
 * Bridges a Flutter app to the native LunaSDK over a MethodChannel named "luna_sdk_flutter",
 * answering each call either at once or from a coroutine in a main-thread scope. Calls that
 * observe a value do not stream on the method channel: they register a new EventChannel under a
 * unique name, reply with that name, and start collecting the SDK flow only when Flutter begins
 * listening on it. Attaching to the engine must come first, because it creates the scope,
 * messenger and channel that every other path uses. Detaching unhooks the method channel and every
 * open event channel, then cancels the scope and with it every running collection.
 */
package uk.co.lanbeza.luna.luna_sdk_flutter

import android.app.Application
import androidx.annotation.NonNull

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

import uk.co.lanbeza.lunasdk.JsonUtil
import uk.co.lanbeza.lunasdk.LunaSDK
import uk.co.lanbeza.lunasdk.LunaSDKConfig
import uk.co.lanbeza.lunasdk.Var
import uk.co.lanbeza.lunasdk.mapValue
import uk.co.lanbeza.lunasdk.toJsonString

import util.error

/** LunaSdkFlutterPlugin */
class LunaSdkFlutterPlugin() : FlutterPlugin, MethodCallHandler, ActivityAware {
    /// The MethodChannel that will the communication between Flutter and native Android
    ///
    /// This local reference serves to register the plugin with the Flutter Engine and unregister it
    /// when the Flutter Engine is detached from the Activity
    private lateinit var channel: MethodChannel

    /**
     * Set in onAttachedToEngine; registerStreamHandler builds each EventChannel on it, so no
     * observe call can work before attachment.
     */
    lateinit var messenger: BinaryMessenger

    private val sdk = LunaSDK

    /**
     * Created anew on each engine attach and cancelled on detach, so reply coroutines and stream
     * collection jobs end with the engine.
     */
    private lateinit var scope: CoroutineScope

    /**
     * Open event channels keyed by channel name; an entry leaves when Flutter cancels its stream,
     * and all entries go on detach.
     */
    private val streamHandlers = mutableMapOf<String, EventChannel>()

    /**
     * Last number used in a channel name, kept so the next name is strictly larger.
     */
    private var lastStreamId = 0L

    private fun registerStreamHandler(handler: EventChannel.StreamHandler): String {
        // The channel name is the fixed prefix plus the current clock reading in milliseconds, moved
        // past the previous name's so that two calls in one millisecond differ, and it is what the
        // caller must listen on to receive events.
        lastStreamId = maxOf(System.currentTimeMillis(), lastStreamId + 1)
        // For example, with a previous id of 5000 and a clock reading of 5000, the id becomes 5001
        // and the name ends in "/5001".
        val name = "luna_sdk_flutter/$lastStreamId"

        val eventChannel = EventChannel(messenger, name)

        // Wraps the caller's handler so that a cancel also drops the channel from streamHandlers,
        // while listen is passed straight through.
        eventChannel.setStreamHandler(object : EventChannel.StreamHandler {
            override fun onCancel(arguments: Any?) {
                handler.onCancel(arguments)
                streamHandlers.remove(name)
            }

            override fun onListen(arguments: Any?, events: EventChannel.EventSink?) {
                handler.onListen(arguments, events)
            }
        })

        streamHandlers[name] = eventChannel

        return name
    }

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        val application: Application = binding.activity.application
    }


    override fun onAttachedToEngine(@NonNull flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        // A fresh scope per attach, replacing any earlier one.
        scope = MainScope()
        messenger = flutterPluginBinding.binaryMessenger
        channel = MethodChannel(flutterPluginBinding.binaryMessenger, "luna_sdk_flutter")
        channel.setMethodCallHandler(this)
    }

    override fun onDetachedFromEngine(@NonNull binding: FlutterPlugin.FlutterPluginBinding) {
        channel.setMethodCallHandler(null)
        // Clearing each channel's handler before cancelling the scope means no further onListen
        // can launch collection on a dead scope.
        streamHandlers.values.forEach { it.setStreamHandler(null) }
        streamHandlers.clear()
        scope.cancel()
    }

    override fun onMethodCall(@NonNull call: MethodCall, @NonNull result: Result) {
        print("LunaSdkFlutterPlugin onMethodCall: ${call.method}")
        when (call.method) {
            "observeAuthState" -> {
                // Each observe call replies at once with an event channel name; values only flow
                // after Flutter listens on that name.
                observeVariable(sdk.authState.mapValue {
                    it.toJsonString()
                }, result)
            }
            "observeCurrentBuildingId" -> {
                observeVariable(sdk.currentBuilding.mapValue {
                    // With no building the id is null, and the collector then sends null to
                    // Flutter.
                    it?.id
                }, result)
            }
            "observeDefaultBuildingId" -> {
                observeVariable(sdk.defaultBuilding.mapValue {
                    it?.id
                }, result)
            }
            "getAuthState" -> {
                // Waits for the first auth state that is not awaiting; if the flow ends without
                // one, Flutter gets null.
                scope.launch {
                    sdk.authState.firstOrNull {
                        !it.isAwaiting
                    }?.let {
                        it.value?.let {
                            result.success(it.toJsonString())
                        } ?: run {
                            // With no value the state's exception is passed to error along with
                            // the pending result, so the call still gets an answer.
                            it.exception.error(result)
                        }
                    } ?: run {
                        result.success(null)
                    }
                }
            }
            "setUserApplicationSettings" -> {
                // The argument must be the raw JSON string itself; anything else ends in
                // MISSING_VALUE without touching the SDK.
                val jsonText = call.arguments as? String
                if (jsonText != null) {
                    scope.launch {
                        // The suspending call yields a Var whose value is passed to Flutter as it
                        // is, not turned into a JSON string.
                        sdk.settingsManager.setUserApplicationSettings(jsonText).let { variable ->
                            variable.value?.let { result.success(it) }
                                ?: run {
                                    variable.exception.error(result)
                                }
                        }
                    }
                } else {
                    result.error("MISSING_VALUE", null, null)
                }
            }
            "refreshAuth" -> {
                scope.launch {
                    // Unlike setUserApplicationSettings, a successful refresh is sent as a JSON
                    // string.
                    sdk.refreshAuth().let { variable ->
                        variable.value?.let { result.success(it.toJsonString()) }
                            ?: run {
                                variable.exception.error(result)
                            }
                    }
                }
            }
            "requestLocationAuthorization" -> {
                // Replies true as soon as the request call returns, whatever the user later
                // decides.
                sdk.locationManager.requestLocationAuthorization()
                result.success(true)
            }
            "getCurrentConfig" -> {
                scope.launch {
                    // Reads the current config once; with no config Flutter gets null.
                    val config = sdk.sdkConfig.value
                    result.success(config?.toJsonString())
                }
            }
            "start" -> {
                try {
                    val configJson = call.argument<String>("config")
                    val authToken = call.argument<String>("authToken")
                    // The "email" argument serves as the user id passed to start.
                    val userId = call.argument<String>("email")
                    if (configJson != null) {
                        val config = LunaSDKConfig.fromJsonString(configJson)
                        // Both token and email must be present to start with credentials; if
                        // either is missing the SDK starts with the config alone.
                        if (authToken != null && userId != null) {
                            sdk.start(config, authToken, userId)
                        } else {
                            sdk.start(config)
                        }
                        result.success(true)
                    } else {
                        result.error("CONFIG_MISSING", null, null)
                    }
                } catch (e: Exception) {
                    // Any failure, including a config string that fromJsonString rejects, is
                    // reported with the exception's text as the error code.
                    result.error(e.toString(), e.message, null)
                }
            }
            "terminate" -> {
                sdk.terminate()
                result.success(true)
            }
            "observeUserApplicationSettings" -> {
                observeVariable(sdk.settingsManager.settingsAsJson.mapValue {
                    JsonUtil.toJsonString(it)
                }, result)
            }
            "selectConfiguration" -> {
                // A missing id is not an error: the call succeeds with false and nothing is
                // selected.
                val configurationId = call.argument<String>("id")
                if (configurationId != null) {
                    sdk.selectApplicationConfiguration(configurationId)
                    result.success(true)
                } else {
                    result.success(false)
                }
            }
            else -> {
                // Unknown method names are reported back as not implemented.
                result.notImplemented()
            }
        }
    }

    override fun onDetachedFromActivity() {
    }

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        val application: Application = binding.activity.application
    }

    override fun onDetachedFromActivityForConfigChanges() {
    }

    /**
     * Turns each Var from a flow into one event on the sink.
     */
    private class VariableEventCollector<T>(
        private val events: EventChannel.EventSink,
    ) : FlowCollector<Var<T>> {
        override suspend fun emit(value: Var<T>) {
            // A present value is sent as it is; otherwise the exception is reported through error,
            // and with neither, null is sent.
            value.value?.let { events.success(it) }
                ?: value.exception?.let { it.error(events) }
                ?: events.success(null)
        }

    }

    // Registers an event channel that streams the flow's values while Flutter listens, and returns its name
    fun <T> observeVariable(
        flow: Flow<Var<T>>,
        result: Result,
    ) {
        // The channel name returned here is what Flutter must listen on.
        val id = registerStreamHandler(object : EventChannel.StreamHandler {
            // One collection job per channel, started by listen and stopped by cancel.
            private var job: Job? = null

            override fun onCancel(arguments: Any?) {
                job?.cancel()
            }

            override fun onListen(arguments: Any?, events: EventChannel.EventSink) {
                // Launching in the plugin scope ties the collection to the engine, so
                // onDetachedFromEngine stops it even if Flutter never cancels.
                job = scope.launch {
                    flow.collect(
                        VariableEventCollector(events)
                    )
                }
            }
        })
        // The name goes back to Flutter as the method call's result.
        result.success(id)
    }
}
