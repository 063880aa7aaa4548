/*
 * Writes verbose log lines under the LunaLogger tag, and only while the SDK's logging flag is on.
 */
package uk.co.lanbeza.lunasdk;

import android.util.Log;

public final class LunaLogger {
	public static final LunaLogger INSTANCE = new LunaLogger();

	private LunaLogger() {
	}

	public final void log(String message) {
		LunaSDK sdk = LunaSDK.INSTANCE;
		if (sdk.getLogging()) {
			Log.v("LunaLogger", message);
		}
	}
}
