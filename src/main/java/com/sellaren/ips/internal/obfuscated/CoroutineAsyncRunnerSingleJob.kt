/*
 * Runs a block on the IO dispatcher with at most one in flight: the Mutex is taken before launch
 * and released only when the block ends, even if it throws.
 */
package com.sellaren.ips.internal.obfuscated

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlin.coroutines.CoroutineContext

internal class CoroutineAsyncRunnerSingleJob : AsyncRunner, CoroutineScope {
    private val scope = SupervisorJob()
    private val mutex = Mutex()

    override fun run(runnable: () -> Unit) {
        // The call is dropped while a previous runnable is still running
        if (!mutex.tryLock()) return

        launch {
            try {
                runnable()
            } finally {
                mutex.unlock()
            }
        }
    }

    /**
     * A SupervisorJob keeps one failed block from cancelling the scope, so later calls can still
     * launch.
     */
    override val coroutineContext: CoroutineContext get() = scope + Dispatchers.IO
}
