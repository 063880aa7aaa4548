/*
 * Runs device-session handling through one actor, which messages reach through sendMessage;
 * onDeviceSessionMessage sends each message to a handler that returns the next DeviceSessionState.
 * Session ID, positioning and callback messages only read or update the state, while start, end
 * and refresh messages pass the state to DeviceSessionUploader. A start message launches a
 * heartbeat job that keeps posting refresh messages, and each refresh that is not skipped restarts
 * that job. An end message cancels the heartbeat and closes the actor, after which any sent
 * message is dropped.
 */
package com.sellaren.ips.internal.obfuscated

import com.sellaren.ips.internal.lib.dto.PositioningDTO
import com.sellaren.ips.internal.obfuscated.SessionMessage.CallbackMessage
import com.sellaren.ips.internal.obfuscated.SessionMessage.EndSessionMessage
import com.sellaren.ips.internal.obfuscated.SessionMessage.PositioningMessage
import com.sellaren.ips.internal.obfuscated.SessionMessage.RefreshSessionMessage
import com.sellaren.ips.internal.obfuscated.SessionMessage.SessionIdMessage
import com.sellaren.ips.internal.obfuscated.SessionMessage.StartSessionMessage
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield
import kotlinx.coroutines.channels.ClosedSendChannelException

internal class DeviceSessionReporter(
    initialState: DeviceSessionState,
    private val deviceSessionUploader: DeviceSessionUploader,
    override val deviceSessionReporterScope: CoroutineScope
) : DeviceSessionReporterActor {
    /**
     * Built from initialState and onDeviceSessionMessage, whose signature maps a message and the
     * current state to a new state.
     */
    private val actor = deviceSessionReporterScope.createActor(initialState, ::onDeviceSessionMessage)

    suspend fun onDeviceSessionMessage(message: SessionMessage, state: DeviceSessionState): DeviceSessionState {
        return when (message) {
            is SessionIdMessage -> applySessionId(message, state)
            is PositioningMessage -> applyPositioning(message, state)
            is CallbackMessage -> applyCallback(message, state)
            is StartSessionMessage -> onStartDeviceSession(message, state)
            is EndSessionMessage -> onEndDeviceSession(message, state)
            is RefreshSessionMessage -> onRefreshDeviceSession(message, state)
        }
    }

    private fun applySessionId(message: SessionIdMessage, state: DeviceSessionState): DeviceSessionState {
        return state.copy(sessionId = message.id, timestamp = message.timestamp)
    }

    private fun applyPositioning(message: PositioningMessage, state: DeviceSessionState): DeviceSessionState {
        val positioning = message.data.toDto()
        // An unchanged position returns the state as is, so repeated identical fixes queue no
        // refresh.
        if(positioning.isSamePosition(state.positioning)) {
            return state
        }
        val now = DateTime.now()
        // Only IPS positions recompute positionState from the current time and
        // lastNativePositionTime; other kinds keep the existing value, which
        // onRefreshDeviceSession checks for native positions.
        val positionState = if(positioning is PositioningDTO.IPSPosition) {
            now.nextAllowedAfter(state.lastNativePositionTime)
        } else {
            state.positionState
        }
        // sendMessage only launches the send, so this handler does not wait on the actor's
        // channel.
        sendMessage(RefreshSessionMessage)
        return state.copy(positioning = positioning, positionState = positionState)
    }

    private fun applyCallback(message: CallbackMessage, state: DeviceSessionState): DeviceSessionState {
        // The callback runs inside the actor's handler with the current state, and the state is
        // returned unchanged.
        message.callback(state)
        return state
    }

    suspend fun onStartDeviceSession(message: StartSessionMessage, state: DeviceSessionState): DeviceSessionState {
        val now = DateTime.now()
        // The upload sees the state from before this start, since the new scope is stored only
        // afterwards.
        deviceSessionUploader.upload(this, state, message, now)
        // Cancelling any earlier heartbeat leaves one job posting refreshes.
        state.refreshJob?.cancel("recreating the refresh job")
        val refreshJob = createRefreshJob(message.scope)
        return state.copy(scope = message.scope, refreshJob = refreshJob)
    }

    suspend fun onEndDeviceSession(message: EndSessionMessage, state: DeviceSessionState): DeviceSessionState {
        val now = DateTime.now()
        // The heartbeat is cancelled before the final upload so that it stops queuing refreshes.
        state.refreshJob?.cancel()
        deviceSessionUploader.upload(this, state, message, now)
        // After this, sends fall into the dropped-message path of sendMessage.
        close()
        return state.copy(refreshJob = null)
    }

    suspend fun onRefreshDeviceSession(message: RefreshSessionMessage, state: DeviceSessionState): DeviceSessionState {
        val now = DateTime.now()
        // A native position before its upload window opens skips the upload and leaves the
        // heartbeat running.
        if(state.positioning is PositioningDTO.NativePosition && state.positionState.isBlockedAt(now)) {
            return state
        }
        state.refreshJob?.cancel()
        // The upload runs in its own coroutine so the actor can take the next message at once; it
        // uses the state and now from this call.
        deviceSessionReporterScope.launch {
            deviceSessionUploader.upload(this@DeviceSessionReporter, state, message, now)
        }
        // A new heartbeat starts after each refresh that is not skipped, so the next automatic
        // refresh comes a full random interval later.
        val refreshJob = createRefreshJob(state.scope)
        return state.copy(refreshJob = refreshJob, timestamp = now)
    }

    // Periodically asks the actor to refresh the session until the coroutine or the actor is closed.
    suspend fun createRefreshJob(scope: Scope) = deviceSessionReporterScope.launch(CoroutineName("refresh-device-session-job")) {
        while (isActive && !actor.isClosedForSend) {
            // The interval is given in seconds and converted to milliseconds, so 30 gives a 30,000
            // ms delay; the check below is repeated because the actor may close during the wait.
            delay(scope.getRandomHeartbeatFrequencySeconds() * 1000)
            if (isActive && !actor.isClosedForSend) {
                sendMessage(RefreshSessionMessage)
            }
            yield()
        }
    }

    override suspend fun close() {
        actor.close()
    }

    /**
     * Each send runs in a new coroutine, so callers, including handlers running inside the actor,
     * never suspend here.
     */
    override fun sendMessage(message: SessionMessage) {
        deviceSessionReporterScope.launch {
            try {
                actor.send(message)
            } catch (ex: ClosedSendChannelException) {
                // The actor is closed; the message is dropped.
            }
        }
    }
}
