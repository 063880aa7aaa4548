/*
 * Bridges the "elatec_ble_id" Flutter method channel to BLE badge scanning. "startScanning" first
 * checks Bluetooth permissions and sets the scanning flag. It then subscribes to the controller's
 * connection-status stream and stores the badge id and RSSI threshold. Next it either asks for
 * fine location or resets authentication and starts the BLE session. Status and errors go back to
 * Dart as "onScanStateChanged" and "onScanError", but only while the scanning flag is set.
 * "stopScanning" and activity detachment stop the session and dispose the subscription, and no
 * scan starts or stops until an activity is attached.
 */
package uk.co.lanbeza.luna.plugins.elatec_ble_id

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.PluginRegistry
import io.reactivex.rxjava3.disposables.Disposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean
import luna.app.infrastructure.MainThreadResult
import session.BleSessionHelper
import uk.co.lanbeza.luna.plugins.elatec_ble_id.ble.BleGattServer
import uk.co.lanbeza.luna.plugins.elatec_ble_id.ble.BleScanner
import uk.co.lanbeza.luna.plugins.elatec_ble_id.ble.enums.ConnectionStatus

class ElatecBleIdPlugin : FlutterPlugin,
    MethodChannel.MethodCallHandler,
    ActivityAware,
    PluginRegistry.RequestPermissionsResultListener {

  /**
   * Set by startScanning and cleared by stopScanning. The posting methods read it so late updates
   * are dropped, and reattachment after a config change reads it to decide whether to resubscribe.
   */
  private val scanning = AtomicBoolean(false)

  @SuppressLint("MissingPermission")
  private fun handleBadgeScan(badgeId: String, rssi: Int) {
    // Does nothing when no activity is attached. The threshold and badge id are stored before the
    // permission check, so they are already in place if the session start is deferred to the
    // permission callback.
    activity?.let {
      AppController.getInstance(it).apply {
        rssiThreshold = rssi.toInt()
        setBadgeId(badgeId)
      }

      // Without fine location, the reset and session start wait for onRequestPermissionsResult
      // with request code 1.
      if (!hasLocationPermission(it)) {
        requestLocationPermission(it)
      } else {
        stopGattServer(it)
      }
    }
  }

  @SuppressLint("MissingPermission")
  private fun stopGattServer(@SuppressLint("UseKtx") context: Context) {
    // Skips the authentication reset and session start while the scanner reports that it is
    // already scanning.
    if (!BleScanner.getInstance(context).isScanning) {
      BleGattServer.getInstance(context).resetAuthentication()
      BleSessionHelper.start(context)
    }
  }

  private var activity: Activity? = null
  private lateinit var channel: MethodChannel

  /**
   * Holds at most one subscription. startObservingConnection disposes the old one before storing a
   * new one.
   */
  private var statusSubscription: Disposable? = null
  private fun cancelStatusObservation() {
    statusSubscription?.dispose()
    statusSubscription = null
  }

  private fun hasBluetoothPermissions(context: Context): Boolean {
    // Below Android 12 (API 31) the BLUETOOTH_SCAN and BLUETOOTH_CONNECT runtime permissions do
    // not exist, so the check passes.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
      val scanPermission =
          ContextCompat.checkSelfPermission(context.applicationContext, Manifest.permission.BLUETOOTH_SCAN)
      val connectPermission =
          ContextCompat.checkSelfPermission(context.applicationContext, Manifest.permission.BLUETOOTH_CONNECT)
      if (scanPermission != PackageManager.PERMISSION_GRANTED ||
          connectPermission != PackageManager.PERMISSION_GRANTED) {
        return false
      }
    }
    return true
  }

  private fun hasLocationPermission(context: Context): Boolean {
    val locationPermission =
        ContextCompat.checkSelfPermission(context.applicationContext, Manifest.permission.ACCESS_FINE_LOCATION)
    return locationPermission == PackageManager.PERMISSION_GRANTED
  }

  private fun startObservingConnection(@SuppressLint("UseKtx") context: Context) {
    if (hasBluetoothPermissions(context)) {
      val controller = AppController.getInstance(context)
      // Disposing first stops a repeated startScanning or a reattachment from leaving two live
      // subscriptions that would post every status twice.
      cancelStatusObservation()
      statusSubscription =
          controller.connectionStatus.subscribe(
              { connectionStatus ->
                Log.d("ElatecBleIdPlugin", "observeConnectionStatus post connection status $connectionStatus")
                postConnectionStatus(connectionStatus)
              },
              { postConnectionError(it.message ?: "Unknown error") })
    } else {
      // Reaches Dart only if scanning is already set, for example on reattachment after
      // permissions were revoked, because startScanning sets the flag only after this same check
      // passes.
      postConnectionStatus(ConnectionStatus.BluetoothPermissionNotGranted)
    }
  }

  private fun postConnectionError(message: String) {
    // Channel calls are made from the main thread. The flag is read when the coroutine runs, so a
    // stop issued before then suppresses the message.
    CoroutineScope(Dispatchers.Main).launch {
      if (scanning.get()) {
        channel.invokeMethod("onScanError", message)
      }
    }
  }

  private fun postConnectionStatus(status: ConnectionStatus) {
    CoroutineScope(Dispatchers.Main).launch {
      if (scanning.get()) {
        channel.invokeMethod("onScanStateChanged", status.valueName)
      }
    }
  }

  private fun requestLocationPermission(activity: Activity) {
    // Request code 1 must match the code checked in onRequestPermissionsResult.
    ActivityCompat.requestPermissions(
        activity, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), 1)
  }

  override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
    channel = MethodChannel(flutterPluginBinding.binaryMessenger, "elatec_ble_id")
    channel.setMethodCallHandler(this)
  }

  override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    channel.setMethodCallHandler(null)
  }

  override fun onMethodCall(call: MethodCall, flutterResult: MethodChannel.Result) {
    val result = MainThreadResult(TAG, call, flutterResult)
    when (call.method) {
      "startObservingStatus" -> result.success(null)
      "stopObservingStatus" -> result.success(null)
      "startScanning" -> {
        activity?.let { current ->
          if (hasBluetoothPermissions(current)) {
            // Set before subscribing so that a status emitted right away on subscription is not
            // dropped by the flag check.
            scanning.set(true)
            startObservingConnection(current)
            val badgeId = call.argument<String>("badgeId")
            val rssi = call.argument<Int>("rssi")
            // If either argument is missing the reply is false, but the flag and subscription stay
            // active until stopScanning.
            if (badgeId != null && rssi != null) {
              handleBadgeScan(badgeId, rssi)
              result.success(true)
            } else {
              result.success(false)
            }
          } else {
            result.success(false)
          }
        } ?: result.success(false)
      }
      "stopScanning" -> {
        if (activity == null) {
          result.success(false)
        } else {
          // Cleared first so any status post still queued on the main thread is dropped.
          scanning.set(false)
          cancelStatusObservation()
          BleSessionHelper.stop(activity!!)
          AppController.getInstance(activity!!).clearBadgeId()
          result.success(true)
        }
      }
      else -> result.notImplemented()
    }
  }

  override fun onAttachedToActivity(binding: ActivityPluginBinding) {
    Log.d("ActivityAware", "onAttachedToActivity")
    activity = binding.activity
    binding.addRequestPermissionsResultListener(this)
  }

  override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
    Log.d("ActivityAware", "onReattachedToActivityForConfigChanges")
    activity = binding.activity
    binding.addRequestPermissionsResultListener(this)
    // The subscription was disposed on detach, so it is renewed only if a scan was running.
    if (scanning.get()) {
      startObservingConnection(binding.activity)
    }
  }

  override fun onDetachedFromActivityForConfigChanges() {
    Log.d("ActivityAware", "onDetachedFromActivityForConfigChanges")
    // Failures while stopping the session are printed and swallowed, so the activity and
    // subscription are still cleared.
    try {
      if (activity != null) {
        BleSessionHelper.stop(activity!!)
      }
    } catch (e: Throwable) {
      println("Error: $e")
    }
    // The scanning flag is left as it is, which lets onReattachedToActivityForConfigChanges resume
    // observation.
    activity = null
    cancelStatusObservation()
  }

  override fun onDetachedFromActivity() {
    Log.d("ActivityAware", "onDetachedFromActivity")
    try {
      if (activity != null) {
        BleSessionHelper.stop(activity!!)
      }
    } catch (e: Throwable) {
      println("Error: $e")
    }
    activity = null
    cancelStatusObservation()
  }

  override fun onRequestPermissionsResult(
      requestCode: Int,
      permissions: Array<String>,
      grantResults: IntArray
  ): Boolean {
    // Claims only its own request code and returns false for others, so other listeners can handle
    // those.
    if (requestCode == 1) {
      // An empty result array, as when the dialog is dismissed, counts as a denial.
      if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        if (activity != null) {
          stopGattServer(activity!!)
        }
      } else {
        Log.d(TAG, "Permission denied")
      }
      return true
    }
    return false
  }

  companion object {
    private const val TAG = "ElatecBleIdPlugin"
  }
}
