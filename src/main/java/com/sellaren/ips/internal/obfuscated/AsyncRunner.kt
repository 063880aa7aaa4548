package com.sellaren.ips.internal.obfuscated

/** Runs a task off the caller's thread. */
internal interface AsyncRunner {
    fun run(runnable: () -> Unit)
}
