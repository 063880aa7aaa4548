package com.sellaren.ips.internal.obfuscated

import android.content.Context
import android.util.Log

/** Steps of the SDK's life worth a remote log line. */
enum class LogStep {
    STEP_INSIDE_SERVICE_KILLED_PREMATURELY
}

interface LogWriter {
    fun log(step: LogStep, vararg messages: String)
}

/**
 * Remote logging of SDK events, tagged with the customer, map keys and device. The remote log
 * server is not part of this project: the lines go to the device log.
 */
class GrayLogger : LogWriter {
    @Volatile
    var context: String = ""

    override fun log(step: LogStep, vararg messages: String) {
        Log.i("GrayLogger", "$context $step " + messages.joinToString(" "))
    }
}

/** What the log keeps from the app: its package, for the log lines' context. */
class LogCallbacks(context: Context) {
    val packageName: String = context.packageName
}

/** Hands the remote logger to the parts that report through a plain message call. */
class GrayLoggerAdapter(private val logger: GrayLogger) {
    fun log(message: String) {
        Log.i("GrayLogger", logger.context + " " + message)
    }
}

object GrayLoggerProvider {
    private val grayLogger = GrayLogger()

    @JvmStatic
    fun getGrayLogger(): GrayLogger = grayLogger

    @JvmStatic
    fun logger(): GrayLogger = grayLogger

    @JvmStatic
    fun init(customerId: String, mapKeys: List<String>, deviceId: String, versionSource: Any, callbacks: LogCallbacks) {
        grayLogger.context = "customer=$customerId maps=$mapKeys device=$deviceId app=${callbacks.packageName}"
    }

    @JvmStatic
    fun shutdown() {
        grayLogger.context = ""
    }
}
