/*
 * Lets blocking callers run a suspend block until it finishes.
 */
@file:JvmName("UtilsKt")

package uk.co.lanbeza.lunasdk

import kotlinx.coroutines.runBlocking

@Throws(InterruptedException::class)
fun runSuspendBlocking(block: suspend () -> Unit) {
    runBlocking {
        block()
    }
}
