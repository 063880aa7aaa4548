package app.logging

import android.util.Log

/**
 * Writes the sign-in glue's messages to the Android log.
 */
object Logger {
    fun log(tag: String, msg: String) {
        Log.d(tag, msg)
    }
}
