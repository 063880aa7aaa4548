package com.sellaren.ips.internal.obfuscated

// The obfuscated package's runtime pieces that the SDK's internal classes (SellarenIPSImpl,
// IpsManagerImpl, the engines) call: logging, data-log records and the session's data log, battery
// info, listener registration.

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.os.Build
import android.provider.Settings
import com.sellaren.ips.AndroidLocationSource
import com.sellaren.ips.LocationSource
import com.sellaren.ips.MapKey
import com.sellaren.ips.PositioningApi
import com.sellaren.ips.SellarenLocationSource
import com.sellaren.ips.Subscription
import org.json.JSONObject
import java.io.File
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

enum class EngineAction { START, STOP }
enum class EngineMode { STOPPED, IPS_NORMAL, IPS_PENDING_NATIVE, NATIVE }
enum class NetworkError { FAILED_SERVER_COMMUNICATION, MISSING_INTERNET_CONNECTION }

/** A data-log entry: when, and the new value. */
abstract class EventRecord(override val type: MeasurementType, private val time: LogRecordTime, private val value: String) : LogRecord {
    override fun write(writer: JsonWriter) {
        writer.write("time", time.receiveTimeMs1970)
        writer.write("value", value)
    }
}

class AppStateEvent(time: LogRecordTime, appState: AppState) : EventRecord(MeasurementType.ANDROID_APPLICATION_STATE, time, appState.name)
class EngineActionEvent(time: LogRecordTime, action: EngineAction) : EventRecord(MeasurementType.ANDROID_NATIVE_LOCATION_STATE, time, action.name)
class EngineStateEvent(time: LogRecordTime, mode: EngineMode) : EventRecord(MeasurementType.ANDROID_COMPOSITE_POSITIONING_STATE, time, mode.name)
class PowerModeEvent(time: LogRecordTime, powerMode: PowerMode) : EventRecord(MeasurementType.ANDROID_SENSOR_POWER_MODE, time, powerMode.name)

/** A raw Android fix as the data log keeps it. */
class LocationData(
    val time: LogRecordTime, val latitude: Double, val longitude: Double, val accuracy: Float, val hasAccuracy: Boolean,
    val altitude: Double, val hasAltitude: Boolean, val bearing: Float, val hasBearing: Boolean,
    val bearingAccuracyDegrees: Float?, val hasBearingAccuracy: Boolean?, val elapsedRealtimeNanos: Long,
    val elapsedRealtimeUncertaintyNanos: Double?, val hasElapsedRealtimeUncertaintyNanos: Boolean?, val provider: String?,
    val speed: Float, val hasSpeed: Boolean, val speedAccuracy: Float?, val hasSpeedAccuracy: Boolean?, val fixTime: Long,
    val verticalAccuracy: Float?, val hasVerticalAccuracy: Boolean?, val fromMockProvider: Boolean, val extras: Map<String, String>?
) : LogRecord {
    override val type = MeasurementType.ANDROID_NATIVE_LOCATION

    override fun write(writer: JsonWriter) {
        writer.write("time", time.receiveTimeMs1970)
        writer.write("latitude", latitude)
        writer.write("longitude", longitude)
        writer.write("accuracy", accuracy.toDouble())
        writer.write("provider", provider ?: "")
        writer.write("fixTime", fixTime)
    }
}

/** The SDK's log output: messages at or above minLevel go to the printer; minLevel 0 silences it. */
object LogSettings {
    class Levels(val error: Int, val warning: Int, val info: Int, val debug: Int, val verbose: Int) {
        fun info(): Int = info
        fun warning(): Int = warning
        fun getLevel(): Int = info
    }

    var levels = Levels(6, 5, 4, 3, 2)
    var minLevel = 6
        private set
    val tag = "SellarenIPS"
    var printer: (Any?, Any?, Any?) -> Any? = { level: Any?, tag: Any?, message: Any? ->
        android.util.Log.println(level as Int, tag as String, message as String) as Any?
    }

    fun setLogLevel(level: Int) {
        minLevel = level
    }

    fun log(level: Int, tag: String, message: String) {
        if (minLevel == 0 || level < minLevel) return
        printer.invoke(level, tag, message)
    }

    fun getLogger(): LogSettings = this
    fun getSink(): LogSettings = this
    fun getSession(): Levels = levels
    fun getThreshold(): Int = minLevel
}

object Log {
    val levels get() = LogSettings.levels
    val minLevel get() = LogSettings.minLevel
    val tag get() = LogSettings.tag
    fun callback(level: Int, tag: String, message: String) = LogSettings.log(level, tag, message)
}

class BatteryInfo(val percentage: Int, val status: Int, val health: Int)

/** Battery state from the sticky battery broadcast. */
object BatteryProvider {
    fun getBatteryInfo(context: Context): BatteryInfo? {
        val intent = context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED)) ?: return null
        val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100)
        return BatteryInfo(intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100 / scale,
            intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0), intent.getIntExtra(BatteryManager.EXTRA_HEALTH, 0))
    }
}

/**
 * The data log of one SDK session. Started, the log writes a new file under logRoot (the SDK's
 * own records, and each Bluetooth scan of the components); stopped, the file is finished, and the
 * positioning engine's next start uploads it.
 */
class ComponentRegistry(val logRoot: () -> File, val dataLogger: DataLoggerAndroid, val powerModeController: IpsComponents) {
    private val scanLogger = BleScanListener { scan ->
        dataLogger.log(AndroidBleScanRecord(mapOf("time" to LogRecordTime().receiveTimeMs1970, "timestampNs" to scan.timestamp,
            "strengths" to FieldsLogRecord.Nested(JSONObject(scan.strengths.mapKeys { it.key.toString() }).toString()))))
    }

    fun start() {
        logRoot()
        powerModeController.addBleScanListener(scanLogger)
    }

    fun stop() {
        powerModeController.removeBleScanListener(scanLogger)
        dataLogger.finish()
    }
}

/** Logs each location and location source the SDK publishes to the data log. */
class LoggingPositioningListener(private val dataLogger: DataLogger) : PositioningApi.Listener() {
    override fun onLocationUpdated(location: com.sellaren.ips.Location) =
        dataLogger.log(object : EventRecord(MeasurementType.ANDROID_SDK_LOCATION, LogRecordTime(), "${location.latitude},${location.longitude},${location.floorId}") {})

    /** The fallback's source as an AndroidLocationSourceRecord, a map's source by its key. */
    override fun onLocationSourceUpdated(source: LocationSource) = dataLogger.log(object : LogRecord {
        override val type = MeasurementType.ANDROID_SDK_LOCATION_SOURCE

        override fun write(writer: JsonWriter) {
            writer.write("time", LogRecordTime().receiveTimeMs1970)
            if (source is AndroidLocationSource) {
                writer.writeObjectFieldStart("source")
                AndroidLocationSourceRecord(source.providerName).writeJson(writer)
                writer.writeEndObject()
            } else if (source is SellarenLocationSource) {
                writer.write("mapKey", source.mapKey.value)
            }
        }
    })
}

/** Listeners of one kind, each told of every dispatch. */
class Broadcaster<T> {
    private val listeners = CopyOnWriteArrayList<T>()

    fun register(listener: T): PositioningListener {
        listeners.add(listener)
        return PositioningListener(Subscription { listeners.remove(listener) })
    }

    fun dispatch(action: (T) -> Unit) = listeners.forEach(action)
}

fun PositioningListener.toSubscription(): Subscription = this

fun String.toUuid(): UUID? = try { UUID.fromString(this) } catch (e: IllegalArgumentException) { null }

object SdkVersion {
    @JvmStatic
    var version: String = ""
}

object MapsJvmKt {
    /** The pairs as a map, later keys winning; the Java side passes a raw collection of Pair. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <K, V> toMap(pairs: Collection<*>): Map<K, V> = pairs.associate { (it as Pair<K, V>).component1() to it.component2() }
}
