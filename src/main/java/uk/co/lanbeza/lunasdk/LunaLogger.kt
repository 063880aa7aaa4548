/*
 * Writes verbose logcat messages under tag LunaLogger, only while LunaSDK.logging is on.
 */
package uk.co.lanbeza.lunasdk

import android.util.Log

object LunaLogger {
	fun log(message: String) {
		if (LunaSDK.logging) {
			Log.v("LunaLogger", message)
		}
	}
}
