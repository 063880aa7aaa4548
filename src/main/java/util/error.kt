package util

import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodChannel

/**
 * Hands a failure to Dart: the code is the exception's class name, the message its message and
 * the details its text. A missing exception is reported as an unknown error.
 */
fun Throwable?.error(result: MethodChannel.Result) =
    result.error(this?.javaClass?.simpleName ?: "UNKNOWN_ERROR", this?.message, this?.toString())

fun Throwable.error(sink: EventChannel.EventSink) = sink.error(javaClass.simpleName, message, toString())
