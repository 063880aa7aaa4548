/*
 * Holds one process-wide application context in a static field and passes each change to
 * registered listeners in the order they were added, ignoring duplicate registrations. Every
 * method synchronizes on the single instance, so listener callbacks run while that lock is held.
 */
package uk.co.lanbeza.lunasdk;

import android.annotation.SuppressLint;
import android.content.Context;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

@SuppressLint("StaticFieldLeak")
public final class ContextProvider {
	public static final ContextProvider INSTANCE = new ContextProvider();
	private static Context _context;

	private static final Set<ContextListener> listeners = new LinkedHashSet<>();

	private ContextProvider() {
	}

	/**
	 * A listener added after a context exists is told about it at once, so late registrants do not
	 * miss it.
	 */
	public final synchronized void addListener(ContextListener listener) {
		listeners.add(listener);
		Context context = getContext();
		if (context != null) {
			listener.onContextSet(context);
		}
	}

	public final synchronized Context getContext() {
		return _context;
	}

	public final synchronized void removeListener(ContextListener listener) {
		listeners.remove(listener);
	}

	public final synchronized void setContext(Context context) {
		// Null input, or a context whose application context is null, clears the stored context.
		// Listeners get onContextDisposed before the field is nulled, so they can still read the
		// old context while disposing.
		Context appContext = context == null ? null : context.getApplicationContext();
		if (appContext != null) {
			_context = appContext;
			Iterator<ContextListener> iterator = listeners.iterator();
			while (iterator.hasNext()) {
				iterator.next().onContextSet(appContext);
			}
		} else {
			Iterator<ContextListener> iterator = listeners.iterator();
			while (iterator.hasNext()) {
				iterator.next().onContextDisposed();
			}
			_context = null;
		}
	}
}
