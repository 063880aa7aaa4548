/*
 * Keeps a set of listeners of one type. Registering adds the listener to the set and wraps the
 * returned handle first as an SDK subscription, then as a PositioningListener. notifyListeners
 * runs the given callback on each member through a ListenerWrapper.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import com.sellaren.ips.Subscription;
import kotlin.jvm.internal.Intrinsics;

public abstract class ListenerRegistry<TListener> {
    private final ListenerSet<TListener> listeners = new ListenerSet<>();

    /**
     * Overridable entry point; by default it just calls the final registerListener.
     */
    public PositioningListener addListener(TListener listener) {
        return registerListener(listener);
    }

    public final PositioningListener registerListener(TListener listener) {
        return new PositioningListener(SubscriptionAdaptersKt.toSdkSubscription(listeners.add(listener)));
    }

    public final void removeListener(TListener listener) {
        listeners.remove(listener);
    }

    public final void notifyListeners(Function1<? super TListener, Unit> callback) {
        Intrinsics.checkParameterIsNotNull(callback, "f");
        listeners.forEach(new ListenerWrapper(callback));
    }
}
