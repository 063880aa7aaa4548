/*
 * Bridges a Flutter method channel to a SollaviaSDK instance and a BluetoothManager.
 * onAttachedToEngine creates the channel, the manager and the SDK. onMethodCall then routes each
 * method name to a private handler, which makes the SDK call and replies once through the call's
 * Result. Most handlers launch the SDK call on the IO dispatcher and answer from inside the SDK's
 * completion delegate. Because of this, the reply comes after onMethodCall has already returned.
 * Handlers share only the SDK, the manager, the plugin binding and the sollaviaSdkStarted flag, so
 * onAttachedToEngine must run before any call is dispatched.
 */
package uk.co.lanbeza.luna.libs.sollavia_mobile_access

import android.Manifest
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.sollavia.sdk.SollaviaSDK
import com.sollavia.sdk.SollaviaSdkFactory
import com.sollavia.sdk.core.responses.AccessDelegate
import com.sollavia.sdk.core.responses.ActivateKeysDelegate
import com.sollavia.sdk.core.responses.ConfirmRegisterDelegate
import com.sollavia.sdk.core.responses.DeactivateKeysDelegate
import com.sollavia.sdk.core.responses.InitRegisterDelegate
import com.sollavia.sdk.core.responses.LogoutDelegate
import com.sollavia.sdk.core.responses.StartDelegate
import com.sollavia.sdk.core.responses.SynchronizeDelegate
import com.sollavia.sdk.domain.Configuration
import com.sollavia.sdk.domain.ConfirmMethod
import com.sollavia.sdk.domain.Interface
import com.sollavia.sdk.domain.assets.base.VirtualKey
import com.sollavia.sdk.domain.response.AccessResponse
import com.sollavia.sdk.domain.response.SollaviaResponse
import com.sollavia.sdk.domain.response.RegisterResponse
import com.sollavia.sdk.domain.response.StartResponse
import com.sollavia.sdk.domain.response.SynchronizationResponse
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import luna.app.infrastructure.MainThreadResult
import pub.devrel.easypermissions.EasyPermissions

/**
 * This Flutter plugin maps method calls on the sollavia_mobile_access channel to SollaviaSDK
 * calls. Most SDK work is launched on the IO dispatcher, and replies come back through the SDK's
 * completion delegates.
 */
class SollaviaMobileAccessPlugin : FlutterPlugin, MethodCallHandler {
    /**
     * Assigned in onAttachedToEngine and read only for its applicationContext, by the Bluetooth
     * handlers and the permission check.
     */
    private lateinit var binding: FlutterPlugin.FlutterPluginBinding
    private lateinit var channel: MethodChannel
    /**
     * Created once per attach by SollaviaSdkFactory. Every handler reads it, so touching it before
     * onAttachedToEngine throws UninitializedPropertyAccessException.
     */
    lateinit var sollaviaSdk: SollaviaSDK;

    /**
     * Built around the same channel the plugin listens on. Both deinitializeBluetoothManager and
     * onDetachedFromEngine call deinitialize on it.
     */
    private lateinit var bluetoothManager: BluetoothManager;

    /**
     * Set by initializeSollaviaSdk before the asynchronous start finishes and cleared only when
     * start reports an error. A second call arriving while the first start is still pending
     * therefore replies true at once.
     */
    val sollaviaSdkStarted: AtomicBoolean = AtomicBoolean(false)

    /**
     * Writes regular logs first, then error logs, to standard output without merging them by time;
     * the channel replies true afterwards.
     */
    private fun printLogs() {
        for (log in sollaviaSdk.logs) {
            println("SollaviaLog: $log")
        }

        for (log in sollaviaSdk.errorLogs) {
            println("SollaviaLog Error: $log")
        }
    }

    /**
     * Concatenates regular and error logs, sorts the result ascending by date, and sends each
     * entry's toString. sortedBy is stable, so entries with equal dates keep regular logs before
     * error logs. For example, a log at time 2 and an error at time 1 come back as error then log.
     */
    private fun getLogs(result: Result) {
        val result_string = (sollaviaSdk.logs + sollaviaSdk.errorLogs)
            .sortedBy { it.date }
            .map { it.toString() }

        result.success(result_string)
    }

    private fun removeAllLogs() {
        sollaviaSdk.removeAllLogs()
    }

    /**
     * Answers synchronously on the calling thread with the SDK's own registration state.
     */
    private fun isRegistered(result: Result) {
        result.success(sollaviaSdk.isRegistered())
    }

    /**
     * Starts registration using the string argument and the SMS confirm method. If the device is
     * already registered it replies false without calling the SDK, so false means "nothing to do"
     * rather than failure.
     */
    private fun requestRegistration(result: Result, call: MethodCall) {
        try {
            if (sollaviaSdk.isRegistered()) {
                result.success(false);
                return;
            }
            // The cast to String happens inside the coroutine, so the surrounding catch does not
            // cover a non-string argument.
            CoroutineScope(Dispatchers.IO).launch {
                val param1 = call.arguments as String

                // The reply is sent from the delegate on the Main dispatcher. Only Success and
                // Error responses produce a reply, carrying the error type and text as code and
                // message.
                sollaviaSdk.initRegister(param1, ConfirmMethod.SMS, object : InitRegisterDelegate {
                    override fun initRegisterComplete(response: RegisterResponse) {
                        CoroutineScope(Dispatchers.Main).launch {
                            if (response is RegisterResponse.Success) {
                                result.success(true)
                            } else if (response is RegisterResponse.Error) {
                                result.error(
                                    response.registerError.type.toString(),
                                    response.registerError.text,
                                    null
                                )
                            }
                        }

                    }
                })
            }
        } catch (e: Exception) {
            result.error("Serialization error", null, null)
        }
    }

    /**
     * Second registration step: passes the string argument to confirmRegister and replies true on
     * success, or with the register error's type and text. It does not check isRegistered first.
     */
    private fun register(result: Result, call: MethodCall) {
        try {
            CoroutineScope(Dispatchers.IO).launch {
                val param1 = call.arguments as String

                sollaviaSdk.confirmRegister(param1, object : ConfirmRegisterDelegate {
                    override fun confirmRegisterComplete(response: RegisterResponse) {
                        CoroutineScope(Dispatchers.Main).launch {
                            if (response is RegisterResponse.Success) {
                                result.success(true)
                            } else if (response is RegisterResponse.Error) {
                                result.error(
                                    response.registerError.type.toString(),
                                    response.registerError.text,
                                    null
                                )
                            }
                        }

                    }
                })
            }
        } catch (e: Exception) {
            result.error("Serialization error", null, null)
        }
    }

    /**
     * Logs the user out of the SDK and maps the logout response the same way as the registration
     * handlers: true on success, otherwise the register error.
     */
    private fun unRegister(result: Result) {
        CoroutineScope(Dispatchers.IO).launch {
            sollaviaSdk.logOut(object : LogoutDelegate {
                override fun logoutDidComplete(response: RegisterResponse) {
                    CoroutineScope(Dispatchers.Main).launch {
                        if (response is RegisterResponse.Success) {
                            result.success(true)
                        } else if (response is RegisterResponse.Error) {
                            result.error(
                                response.registerError.type.toString(),
                                response.registerError.text,
                                null
                            )
                        }
                    }
                }
            })
        }
    }

    /**
     * Counts the SDK's current keys on the IO dispatcher, then switches to Main to reply with the
     * integer.
     */
    private fun getVirtualKeyCount(result: Result) {
        CoroutineScope(Dispatchers.IO).launch {
            val virtualKeyCount = sollaviaSdk.allKeys.size

            withContext(Dispatchers.Main) {
                result.success(virtualKeyCount)
            }
        }
    }

    /**
     * Turns each key into a map with serialize, so Dart receives a list of maps with the keys id,
     * displayName, description, companyName and issueDate. An empty key store yields an empty
     * list.
     */
    private fun getVirtualKeys(result: Result) {
        try {
            CoroutineScope(Dispatchers.IO).launch {
                val virtualKeys = sollaviaSdk.allKeys.map { it.serialize() }
                withContext(Dispatchers.Main) {
                    result.success(virtualKeys)
                }
            }
        } catch (e: Exception) {
            result.error("Serialization error", null, null)
        }
    }

    /**
     * Unlike the other delegate handlers, this one launches its reply on the IO dispatcher rather
     * than Main.
     */
    private fun synchronizeSollaviaSdk(result: Result) {
        CoroutineScope(Dispatchers.IO).launch {
            sollaviaSdk.synchronize(object : SynchronizeDelegate {
                override fun synchronizeComplete(response: SynchronizationResponse) {
                    CoroutineScope(Dispatchers.IO).launch {
                        if (response is SynchronizationResponse.Success) {
                            result.success(true)
                        } else if (response is SynchronizationResponse.Error) {
                            result.error(
                                response.error.type.toString(),
                                response.error.text,
                                null
                            )
                        }
                    }

                }
            })
        }
    }

    /**
     * Passes the application context to the manager and replies true right after initialize
     * returns, without waiting for any outcome it may report later.
     */
    private fun initializeBluetoothManager(result: Result) {
        val context: Context = binding.applicationContext
        bluetoothManager.initialize(
            context
        )

        result.success(true)
    }

    /**
     * Replies true after deinitialize returns. Detaching from the engine performs the same
     * deinitialize call.
     */
    private fun deinitializeBluetoothManager(result: Result) {
        val context: Context = binding.applicationContext
        bluetoothManager.deinitialize(context)

        result.success(true)
    }

    /**
     * This only acknowledges the call. The SDK is not stopped and sollaviaSdkStarted stays set,
     * so a later initializeSollaviaSdk replies true without starting again.
     */
    private fun deinitializeSollaviaSdk(result: Result) {
        result.success(true)
    }

    /**
     * On Android 12 (API 31, VERSION_CODES.S) and later, BLE is activated only if scan, connect
     * and advertise permissions are all granted; otherwise a long toast is shown and the interface
     * stays inactive. Earlier versions activate BLE with no check.
     */
    internal fun activateBleWithPermissionCheck() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (!EasyPermissions.hasPermissions(
                    binding.applicationContext,
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_CONNECT,
                    Manifest.permission.BLUETOOTH_ADVERTISE
                )
            ) {
                Toast.makeText(
                    binding.applicationContext,
                    "Bluetooth permissions not granted.",
                    Toast.LENGTH_LONG
                ).show()
            } else {
                sollaviaSdk.activateInterface(Interface.BLE)
            }
        } else {
            sollaviaSdk.activateInterface(Interface.BLE)
        }
    }

    /**
     * Starts the SDK at most once per successful start. The permission check runs before start,
     * and start proceeds even when BLE could not be activated.
     */
    private fun initializeSollaviaSdk(result: Result) {
        try {
            CoroutineScope(Dispatchers.IO).launch {
                // getAndSet makes the check and the claim a single atomic step. When two calls
                // race, only the first reaches start, and the other replies true straight away.
                if (sollaviaSdkStarted.getAndSet(true)) {
                    result.success(true)
                    return@launch
                }

                // The BLE activation, including any toast, is done on the main thread, and the IO
                // coroutine waits until it finishes before building the configuration.
                withContext(Dispatchers.Main) {
                    runBlocking {
                        activateBleWithPermissionCheck()
                    }
                }

                val configuration = Configuration(
                    0L,
                    "YOUR_APP_ID",
                    "YOUR_API_KEY",
                    "https://api.legicconnect.com/public/",
                    null
                )
                // The start outcome arrives through the delegate, whose reply is posted on the
                // Main dispatcher.
                sollaviaSdk.start(configuration, object : StartDelegate {
                    override fun startComplete(response: StartResponse) {
                        CoroutineScope(Dispatchers.Main).launch {
                            if (response is StartResponse.Success) {
                                // successful start
                                sollaviaSdkStarted.set(true)
                                result.success(true)
                            } else if (response is StartResponse.Error) {
                                // Clearing the flag on a failed start lets a later
                                // initializeSollaviaSdk call run start again instead of
                                // short-circuiting to true.
                                sollaviaSdkStarted.set(false)
                                result.error(
                                    response.sollaviaError.type.toString(),
                                    response.sollaviaError.text,
                                    null
                                )
                            }
                        }
                    }
                })
            }
        } catch (e: Exception) {
            result.error("Serialization error", null, null)
        }
    }

    /**
     * Activation succeeds only once an access result arrives. Key activation errors and access
     * results both race to answer the single Result, and the first to arrive wins.
     */
    private fun activateAllKeys(result: Result) {
        // Shared by both delegates so that at most one of success or error reaches the Result.
        // Later responses, such as a second access event, are dropped.
        val replied = AtomicBoolean(false)
        val key_delegate = object : ActivateKeysDelegate {
            override fun activateKeysComplete(response: SollaviaResponse) {
                // Each delegate response is posted to the main looper, so the replied check and
                // the reply both run on the main thread.
                val mainHandler = Handler(Looper.getMainLooper())
                val myRunnable = Runnable {
                    if (response is SollaviaResponse.Success) {
                        // success is reported by the access delegate
                    } else if (response is SollaviaResponse.Error && !replied.getAndSet(true)) {
                        result.error(
                            response.sollaviaError.type.toString(),
                            response.sollaviaError.text,
                            null
                        )
                    }
                }
                mainHandler.post(myRunnable)

            }
        }

        val accessDelegate = object : AccessDelegate {
            override fun accessComplete(response: AccessResponse) {
                val mainHandler = Handler(Looper.getMainLooper())
                val myRunnable = Runnable {
                    if (response is AccessResponse.Success && !replied.getAndSet(true)) {
                        result.success(true)
                    } else if (response is AccessResponse.Error && !replied.getAndSet(true)) {
                        result.error(
                            response.error.type.toString(),
                            response.error.text,
                            null
                        )
                    }
                }
                mainHandler.post(myRunnable)

            }
        }

        // The access delegate is installed before activation starts, so an access result that
        // follows activation is already handled. It replaces any delegate set by an earlier
        // activateAllKeys call, together with that call's Result.
        sollaviaSdk.setAccessDelegate(accessDelegate)

        // Called directly on the channel thread, not launched on IO like the other SDK calls.
        sollaviaSdk.activateAllKeys(key_delegate)
    }


    /**
     * Replies true once the SDK reports deactivation, or with the error type and text. It does not
     * touch the access delegate installed by activateAllKeys.
     */
    private fun deActivateAllKeys(result: Result) {
        CoroutineScope(Dispatchers.IO).launch {
            sollaviaSdk.deActivateAllKeys(object : DeactivateKeysDelegate {
                override fun deActivateKeysComplete(response: SollaviaResponse) {
                    CoroutineScope(Dispatchers.Main).launch {
                        if (response is SollaviaResponse.Success) {
                            result.success(true)
                        } else if (response is SollaviaResponse.Error) {
                            result.error(
                                response.sollaviaError.type.toString(),
                                response.sollaviaError.text,
                                null
                            )
                        }
                    }
                }
            })
        }
    }

    /**
     * Everything here must be in place before the first call, because the handlers assume binding,
     * channel, bluetoothManager and sollaviaSdk are all initialized.
     */
    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        binding = flutterPluginBinding

        channel = MethodChannel(
            flutterPluginBinding.binaryMessenger,
            "sollavia_mobile_access"
        )
        channel.setMethodCallHandler(this)

        // The manager receives the channel so it can use the same named channel as the plugin.
        bluetoothManager = BluetoothManager(channel)

        val context: Context = binding.applicationContext
        // The SDK is created on attach, so every handler below relies on sollaviaSdk being set
        // before any method call arrives.
        sollaviaSdk = SollaviaSdkFactory.create(context)
    }

    /**
     * Deinitializes the manager but neither stops nor clears sollaviaSdk, and sollaviaSdkStarted
     * is left as it is.
     */
    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // Removing the handler first means no new method call can reach a handler while teardown
        // runs.
        channel.setMethodCallHandler(null)

        // Any Throwable from deinitialize is printed and swallowed, so detaching always finishes.
        try {
            val context: Context = binding.applicationContext
            bluetoothManager.deinitialize(context)
        } catch (e: Throwable) {
            println("Error deinitializing BluetoothManager: $e")
        }
    }

    /**
     * Each incoming Result is wrapped in MainThreadResult, together with the plugin's tag string
     * and the call, before routing. Every handler therefore replies through that wrapper.
     */
    override fun onMethodCall(call: MethodCall, flutterResult: Result) {
        val result: MainThreadResult =
            MainThreadResult("SollaviaMobileAccessPlugin", call, flutterResult)

        println("Sollavia SDK method: ${call.method}")
        // Method names are matched exactly. Any name not listed here gets notImplemented.
        when (call.method) {
            "getVirtualKeys" -> {
                getVirtualKeys(result)
            }

            "getVirtualKeyCount" -> {
                getVirtualKeyCount(result)
            }

            "requestRegistration" -> {
                requestRegistration(result, call)
            }

            "register" -> {
                register(result, call)
            }

            "unRegister" -> {
                unRegister(result)
            }

            "synchronizeSollaviaSdk" -> {
                synchronizeSollaviaSdk(result)
            }

            "initializeBluetoothManager" -> {
                initializeBluetoothManager(result)
            }

            "deinitializeBluetoothManager" -> {
                deinitializeBluetoothManager(result)
            }

            "initializeSollaviaSdk" -> {
                initializeSollaviaSdk(result)
            }

            "deinitializeSollaviaSdk" -> {
                deinitializeSollaviaSdk(result)
            }

            "activateAllKeys" -> {
                activateAllKeys(result)
            }

            "deActivateAllKeys" -> {
                deActivateAllKeys(result)
            }

            "isRegistered" -> {
                isRegistered(result)
            }

            "getLogs" -> {
                getLogs(result)
            }

            "printLogs" -> {
                // printLogs and removeAllLogs have no reply of their own, so the router answers
                // true once each returns.
                printLogs()
                result.success(true)
            }

            "removeAllLogs" -> {
                removeAllLogs()
                result.success(true)
            }

            else -> {
                result.notImplemented()
            }
        }
    }

    companion object {
        /**
         * Matches the name string passed to MainThreadResult in onMethodCall.
         */
        const val tag: String = "SollaviaMobileAccessPlugin"
    }
}

/**
 * Casts the call's arguments to ByteArray. A null or differently typed argument throws
 * ClassCastException instead of returning.
 */
fun MethodCall.getBytes(): ByteArray {
  return arguments as ByteArray
}

/**
 * The safe calls on metaData, company and issueDate turn any missing part into a null map value
 * instead of throwing. The key's name is exposed as displayName.
 */
fun VirtualKey.serialize(): Map<String, Any?> {
  return mapOf(
    "id" to id,
    "displayName" to name,
    "description" to description,
    "companyName" to metaData?.company?.name,
    "issueDate" to metaData?.issueDate?.time
  )
}
