/*
 * Reports a device's positioning session to an analytics endpoint through a single-consumer actor.
 * AnalyticsReporterManagerImpl creates a reporter on start, feeds it start, end and positioning
 * messages, and drops it on stop. Messages queue in an unlimited channel and are handled one at a
 * time, each handler returning the session state for the next. DeviceSessionUploader turns a
 * message and that state into a JSON event built on a per-device template, and a session id in the
 * server's answer goes back into the actor as a message.
 */
package com.sellaren.ips.internal.obfuscated

import com.sellaren.ips.AndroidLocationSource
import com.sellaren.ips.LocationSource
import com.sellaren.ips.MapKey
import com.sellaren.ips.SellarenLocationSource
import com.sellaren.ips.internal.lib.dto.PositioningDTO
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import java.util.UUID
import kotlin.random.Random

/**
 * The constant names are sent as written in the session's features array, so renaming a constant
 * changes the reported value.
 */
enum class Feature { ZoneDetection, AndroidFallback, Wayfinding }

class FeatureSet(val features: List<Feature>)

/** Reports the device's positioning session to the Sellaren analytics: start, end and the sources of fixes. */
interface AnalyticsReporterManager {
    fun start()

    fun stop()

    fun reportSource(source: LocationSource)

    fun reportLocationSource(source: LocationSource) = reportSource(source)
}

/** A point in time, in milliseconds since 1970. */
data class DateTime(val millis: Long) {
    /** The upload window for native positions that opens with an IPS position now. */
    fun nextAllowedAfter(lastNativePositionTime: DateTime?): PositionState =
        PositionState(DateTime(maxOf(millis, (lastNativePositionTime?.millis ?: millis) + NATIVE_POSITION_WINDOW_MS)))

    companion object {
        // Window length for nextAllowedAfter. With now at 100000 and the last native position at
        // 70000, the window opens at max(100000, 130000) = 130000; with no native position yet it
        // opens at now + 60000.
        const val NATIVE_POSITION_WINDOW_MS = 60_000L

        fun now() = DateTime(System.currentTimeMillis())
    }
}

/** Native positions are uploaded only from allowedFrom on. */
data class PositionState(val allowedFrom: DateTime?) {
    /**
     * A state with no start time blocks every time; otherwise times before allowedFrom are
     * blocked, and allowedFrom itself is allowed.
     */
    fun isBlockedAt(time: DateTime): Boolean = allowedFrom == null || time.millis < allowedFrom.millis
}

/** How often a running session refreshes: a random time between the two bounds (seconds). */
class Scope(private val minHeartbeatSeconds: Long, private val maxHeartbeatSeconds: Long) {
    /**
     * The upper bound is inclusive: with 240 and 360 the result is any whole number from 240 to
     * 360.
     */
    fun getRandomHeartbeatFrequencySeconds(): Long = Random.nextLong(minHeartbeatSeconds, maxHeartbeatSeconds + 1)
}

/** A fix's source and time, as the session reports it. */
class PositioningData(private val source: LocationSource, private val time: Long) {
    fun toDto(): PositioningDTO = if (source is SellarenLocationSource) {
        PositioningDTO.IPSPosition(source.mapKey.value, time)
    } else {
        // A source that is neither an IPS nor an Android location source is reported as native
        // with an empty provider.
        PositioningDTO.NativePosition((source as? AndroidLocationSource)?.providerName ?: "", time)
    }
}

sealed class SessionMessage {
    class SessionIdMessage(val id: String, val timestamp: DateTime) : SessionMessage()
    class PositioningMessage(val data: PositioningData) : SessionMessage()
    class CallbackMessage(val callback: (DeviceSessionState) -> Unit) : SessionMessage()
    class StartSessionMessage(val scope: Scope) : SessionMessage()
    object EndSessionMessage : SessionMessage()
    object RefreshSessionMessage : SessionMessage()
}

data class DeviceSessionState(
    val sessionId: String? = null,
    val timestamp: DateTime? = null,
    val positioning: PositioningDTO? = null,
    val positionState: PositionState = PositionState(null),
    val lastNativePositionTime: DateTime? = null,
    val refreshJob: Job? = null,
    val scope: Scope
)

interface DeviceSessionReporterActor {
    val deviceSessionReporterScope: CoroutineScope

    suspend fun close()

    fun sendMessage(message: SessionMessage)
}

/** An actor: the messages are handled one at a time, each handler returning the state the next one sees. */
fun CoroutineScope.createActor(
    initial: DeviceSessionState,
    handler: suspend (SessionMessage, DeviceSessionState) -> DeviceSessionState
): SendChannel<SessionMessage> {
    // Unlimited capacity means sending never suspends, and messages are handled in the order they
    // were sent.
    val channel = Channel<SessionMessage>(Channel.UNLIMITED)
    launch {
        var state = initial
        // The loop ends once the channel is closed and drained; a handler that throws ends the
        // coroutine.
        for (message in channel) {
            state = handler(message, state)
        }
    }
    return channel
}

/**
 * Posts session events to the analytics of the Sellaren server (setting sellaren.mapApiUrl,
 * POST /analytics/sessions); the answer to a start carries the session id.
 */
class DeviceSessionUploader(private val apiKey: String, private val session: JSONObject) {
    suspend fun upload(reporter: DeviceSessionReporterActor, state: DeviceSessionState, message: SessionMessage, now: DateTime) {
        // The template is copied through its string form, so event fields never land in the shared
        // session object. The event name comes from the message class: StartSessionMessage gives
        // Start, EndSessionMessage End, PositioningMessage Positioning, SessionIdMessage
        // SessionId.
        val event = JSONObject(session.toString())
            .put("event", message.javaClass.simpleName.removeSuffix("Message").removeSuffix("Session").removeSuffix("Device"))
            .put("sessionId", state.sessionId ?: JSONObject.NULL)
            .put("time", now.millis)
            .put("position", when (val position = state.positioning) {
                is PositioningDTO.IPSPosition -> "ips:" + position.mapKey
                is PositioningDTO.NativePosition -> "native:" + position.provider
                null -> JSONObject.NULL
            })
        // The POST runs on the IO dispatcher; a null answer ends the upload with no session id
        // handling.
        val answer = withContext(Dispatchers.IO) { post(event.toString()) } ?: return
        val id = JSONObject(answer).optString("sessionId", "")
        // An empty or unchanged id is ignored. A new id goes back through the actor, so the state
        // changes in message order and not here.
        if (id.isNotEmpty() && id != state.sessionId) {
            reporter.sendMessage(SessionMessage.SessionIdMessage(id, now))
        }
    }

    private fun post(body: String): String? =
        sendRequest(System.getProperty("sellaren.mapApiUrl", "") + "/analytics/sessions", "POST", mapOf("x-api-key" to apiKey), body)
}

class AnalyticsReporterManagerImpl(
    coroutineHolder: CoroutineHolder,
    customerId: UUID?,
    deviceInfo: DeviceInfo,
    featureSet: FeatureSet,
    sdkVersion: String,
    mapKeys: List<MapKey>,
    apiKey: String
) : AnalyticsReporterManager {
    private val scope = Scope(HEARTBEAT_MIN_SECONDS, HEARTBEAT_MAX_SECONDS)
    /**
     * Per-device fields sent with every event; customerId is JSON null when absent.
     */
    private val session = JSONObject()
        .put("customerId", customerId?.toString() ?: JSONObject.NULL)
        .put("deviceId", deviceInfo.deviceId)
        .put("model", deviceInfo.model)
        .put("features", JSONArray(featureSet.features.map { it.name }))
        .put("sdkVersion", sdkVersion)
        .put("mapKeys", JSONArray(mapKeys.map { it.value }))
    private val uploader = DeviceSessionUploader(apiKey, session)
    private val reporterScope = coroutineHolder.coroutineScope
    private var reporter: DeviceSessionReporter? = null

    /**
     * Synchronized with stop and reportSource so the reporter field is read and replaced
     * consistently; a second start while a reporter exists does nothing.
     */
    @Synchronized
    override fun start() {
        if (reporter == null) {
            reporter = DeviceSessionReporter(DeviceSessionState(scope = scope), uploader, reporterScope)
                .also { it.sendMessage(SessionMessage.StartSessionMessage(scope)) }
        }
    }

    @Synchronized
    override fun stop() {
        // The end message is queued before the reporter is dropped, so the old reporter still gets
        // it; a later start creates a fresh one.
        reporter?.sendMessage(SessionMessage.EndSessionMessage)
        reporter = null
    }

    @Synchronized
    override fun reportSource(source: LocationSource) {
        // A source reported while no reporter exists is discarded; the time attached is the moment
        // of this call.
        reporter?.sendMessage(SessionMessage.PositioningMessage(PositioningData(source, System.currentTimeMillis())))
    }

    companion object {
        const val HEARTBEAT_MIN_SECONDS = 240L
        const val HEARTBEAT_MAX_SECONDS = 360L
    }
}
