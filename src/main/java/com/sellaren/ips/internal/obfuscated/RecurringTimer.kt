package com.sellaren.ips.internal.obfuscated

/** Runs a task again and again at an interval until stopped. */
interface RecurringTimer {
    fun start(task: () -> Unit)

    fun stop()
}
