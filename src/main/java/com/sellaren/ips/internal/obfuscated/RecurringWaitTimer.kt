package com.sellaren.ips.internal.obfuscated

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.jvm.internal.DefaultConstructorMarker

internal open class RecurringWaitTimer(
    private val intervalSeconds: Double = 30.0 * 60.0,
    private val recurringTaskScope: CoroutineScope =
        CoroutineScope(Dispatchers.Default)
) : RecurringTimer {

    private var running: Boolean = false
    private var job: Job? = null

    override fun start(task: () -> Unit) {
        // A non-positive interval or a second start does nothing.
        if (intervalSeconds <= 0 || running) return
        running = true
        job?.cancel()
        job = recurringTaskScope.launch {
            while (running) {
                // Waits before each run, so the first task runs one full interval after start. The
                // default is 1,800,000 ms.
                delay((intervalSeconds * 1000).toLong())
                task()
            }
        }
    }

    override fun stop() {
        running = false
        job?.cancel()
        recurringTaskScope.coroutineContext.cancelChildren()
    }
}

/** The timer under the name the SDK builds it with from Kotlin, with the default interval. */
internal typealias IntervalTimer = RecurringWaitTimer

/**
 * The timer as Java builds it, with Kotlin's default-argument mask: bit 1 takes the default
 * interval, bit 2 the default scope.
 */
internal class RecurringTimerImpl(intervalSeconds: Double, scope: CoroutineScope?, mask: Int, marker: DefaultConstructorMarker?) :
    RecurringWaitTimer(if (mask and 1 != 0) 30.0 * 60.0 else intervalSeconds, if (mask and 2 != 0 || scope == null) CoroutineScope(Dispatchers.Default) else scope)
