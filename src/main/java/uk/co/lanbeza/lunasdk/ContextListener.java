/*
 * Callback pair notified when the shared application context is set, and again when it is cleared.
 */
package uk.co.lanbeza.lunasdk;

import android.content.Context;

public interface ContextListener {
	void onContextSet(Context context);

	void onContextDisposed();
}
