/*
 * Connects a Flutter method channel named "sellaren_ips" to a shared positioning manager, imported
 * as SellarenManager, and to its wayfinding service. Flutter calls arrive in onMethodCall, are
 * wrapped in MainThreadResult and then dispatched: they start or stop positioning, register the
 * location listener, or compute a path. The inner listener sends heading and location updates back
 * over the same channel, so the channel is created in onAttachedToEngine before the listener is
 * registered there. findPath needs startSellarenIPS to have taken effect first, and it caches a
 * wayfinding session keyed by destination coordinates.
 */
package uk.co.lanbeza.luna.libs.sellaren_ips

import android.util.Log
import com.sellaren.ips.Heading
import com.sellaren.ips.Location
import com.sellaren.ips.LocationAvailability
import com.sellaren.ips.LocationSource
import com.sellaren.ips.PositioningApi
import com.sellaren.ips.WayfindingSession
import com.sellaren.ips.exceptions.WayfindingException
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import luna.app.infrastructure.MainThreadResult
import plugin.sellaren.SellarenIpsPlugin as SellarenManager
import plugin.sellaren.coordinatesToString
import plugin.sellaren.errorInvalidConfig
import plugin.sellaren.headingToMap
import plugin.sellaren.locationToMap
import plugin.sellaren.parseDestination
import plugin.sellaren.parseMapKey
import plugin.sellaren.parseOrigin
import plugin.sellaren.pathToMap
import plugin.sellaren.postError
import plugin.sellaren.postSuccess
import java.util.concurrent.ConcurrentHashMap

class SellarenIpsPlugin : FlutterPlugin, MethodCallHandler, ActivityAware {

  private lateinit var channel: MethodChannel
  private var activityBinding: ActivityPluginBinding? = null
  /**
   * findPath clears this map before it stores a new session, so in sequential use it holds only
   * the session for the last destination.
   */
  private val sessions = ConcurrentHashMap<String, WayfindingSession>()
  /**
   * One instance is registered under the tag "SellarenIpsPlugin", both in onAttachedToEngine and
   * in addLocationListener.
   */
  private val positioningListener = PositioningListener()

  /**
   * Heading and location updates are sent to Flutter as "heading" and "location" channel calls
   * with map payloads; availability and source changes are only logged.
   */
  inner class PositioningListener: PositioningApi.Listener() {
    override fun onHeadingUpdated(heading: Heading) {
      channel.invokeMethod("heading", heading.headingToMap())
    }

    override fun onLocationAvailabilityUpdated(locationAvailability: LocationAvailability) {
      Log.v("SellarenIpsPlugin", "LocationAvailability: " + locationAvailability);
    }

    override fun onLocationSourceUpdated(locationSource: LocationSource) {
      Log.v("SellarenIpsPlugin", "LocationSource: " + locationSource);
    }

    override fun onLocationUpdated(location: Location) {
      channel.invokeMethod("location", location.locationToMap())
    }
  }

  /**
   * Repeats the registration done in onAttachedToEngine, with the same tag and listener, then
   * answers null.
   */
  private fun addLocationListener(flutterResult: Result) {
    SellarenManager.addListener("SellarenIpsPlugin", positioningListener)
    flutterResult.success(null)
  }

  /**
   * If origin, destination or map key is missing, the call ends with an invalid-config error
   * before any background work starts.
   */
  private fun findPath(call: MethodCall, flutterResult: Result) {
    val origin = call.parseOrigin() ?: return errorInvalidConfig(flutterResult, "Origin not set.")
    val destination = call.parseDestination() ?: return errorInvalidConfig(flutterResult, "Destination not set.")
    val mapKey = call.parseMapKey() ?: return errorInvalidConfig(flutterResult, "Map key not set.")

    // Fails with invalid config until the IPS service has a handle, that is, before startSellarenIPS
    // has taken effect.
    val handle = SellarenManager.service?.handleState?.value ?: return errorInvalidConfig(flutterResult, "IPS not initialized.")

    // The path search runs in a coroutine, so its answer goes through postSuccess or postError
    // rather than straight back to the caller.
    GlobalScope.launch {
      try {
        // A repeat request to the same destination from a new origin reuses the stored session and
        // only recomputes the path.
        val session = sessions.get(destination.coordinatesToString())
        if (session != null) {
          Log.v("SellarenIpsPlugin", "IPS - existing session")
          val path = session.findPathFrom(origin)
          flutterResult.postSuccess(path.pathToMap())
        } else {
          // Clearing first drops the previous destination's session before a session to the new
          // destination is started.
          sessions.clear()
          Log.v("SellarenIpsPlugin", "IPS - new session")
          val newSession = handle.wayfinding().startSessionTo(destination, mapKey)
          val path = newSession.findPathFrom(origin)
          flutterResult.postSuccess(path.pathToMap())
          // The session is stored only after its first path succeeds; if findPathFrom throws,
          // nothing is cached and the next call starts a fresh session.
          sessions.set(destination.coordinatesToString(), newSession)
        }
      } catch (e: WayfindingException) {
        flutterResult.postError("PATH_NOT_FOUND", null, null)
      } catch (e: Throwable) {
        flutterResult.postError("PATH_NOT_FOUND", e.message, e.toString())
      }
    }
  }

  /**
   * activity, apiKey and mapKeys are required, and withNativePositioningFallback defaults to false
   * when absent; the call answers true once start has been called.
   */
  private fun startIps(call: MethodCall, flutterResult: Result) {
    val activity = activityBinding?.activity
    val apiKey = call.argument<String>("apiKey")
    val mapKeys = call.argument<ArrayList<String>>("mapKeys")
    val enableFallback = call.argument<Boolean>("withNativePositioningFallback") ?: false

    if (activity == null || apiKey == null || mapKeys == null) {
      return flutterResult.postError("INVALID_CONFIG")
    }

    Log.v("SellarenIpsPlugin", "Map KEYS: " + mapKeys)
    SellarenManager.start(activity, apiKey, mapKeys, enableFallback)
    flutterResult.success(true)
  }

  private fun stopIps(flutterResult: Result) {
    SellarenManager.stop()
    flutterResult.success(true)
  }

  override fun onAttachedToActivity(binding: ActivityPluginBinding) {
    activityBinding = binding
  }

  override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
    channel = MethodChannel(flutterPluginBinding.binaryMessenger, "sellaren_ips")
    channel.setMethodCallHandler(this)
    SellarenManager.addListener("SellarenIpsPlugin", positioningListener)
  }

  override fun onDetachedFromActivity() {
    activityBinding = null
  }

  /**
   * While detached, activityBinding is null, so startIps answers INVALID_CONFIG until an activity
   * is attached again.
   */
  override fun onDetachedFromActivityForConfigChanges() {
    activityBinding = null
  }

  override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    channel.setMethodCallHandler(null)
    // Removes the listener by the same tag it was registered under.
    SellarenManager.removeListener("SellarenIpsPlugin")
  }

  /**
   * attachHighPerformanceMode and detachHighPerformanceMode answer true and do nothing else;
   * unknown methods get notImplemented.
   */
  override fun onMethodCall(call: MethodCall, flutterResult: Result) {
    val result = MainThreadResult("SellarenIpsPlugin", call, flutterResult)
    when (call.method) {
      "addLocationListener" -> addLocationListener(result)
      "findPath" -> findPath(call, result)
      "startSellarenIPS" -> startIps(call, result)
      "stopSellarenIPS" -> stopIps(result)
      "attachHighPerformanceMode" -> result.success(true)
      "detachHighPerformanceMode" -> result.success(true)
      else -> result.notImplemented()
    }
  }

  override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
    activityBinding = binding
  }

  companion object
}
