package app.result

import android.os.Handler
import android.os.Looper
import app.logging.Logger
import com.dordarex.flutter_msal.result_handler.PluginException
import io.flutter.plugin.common.MethodChannel
import java.util.concurrent.atomic.AtomicReference

/**
 * Answers the pending flutter_msal call once, on the main thread, from whichever thread the answer comes.
 */
object ResultSink {
    private val pending = AtomicReference<MethodChannel.Result?>()

    /** The call that the next answer goes to; null when there is none. */
    fun hold(result: MethodChannel.Result?) {
        pending.set(result)
    }

    fun deliver(value: Any?) {
        reply { it.success(value) }
    }

    fun fail(error: PluginException) {
        reply { it.error(error.errorCode, error.message, error.detail) }
    }

    private fun reply(answer: (MethodChannel.Result) -> Unit) {
        val result = pending.getAndSet(null)
            ?: return Logger.log("FLUTTER_MSAL", "No call is waiting for this answer")
        Handler(Looper.getMainLooper()).post { answer(result) }
    }
}
