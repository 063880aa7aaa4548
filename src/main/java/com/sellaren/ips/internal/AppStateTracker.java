/*
 * Reports process-wide foreground and background changes. A lifecycle observer on the process
 * lifecycle maps ON_RESUME to FOREGROUND and ON_PAUSE to BACKGROUND, and updateState logs and
 * forwards only real changes to the callback. start() attaches the observer and stop() detaches
 * it.
 */
package com.sellaren.ips.internal;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.sellaren.ips.internal.obfuscated.AppState;
import com.sellaren.ips.internal.obfuscated.AppStateEvent;
import com.sellaren.ips.internal.obfuscated.DataLogger;
import kotlin.jvm.functions.Function1;
import com.sellaren.ips.internal.obfuscated.LogRecordTime;

public final class AppStateTracker {
    private final Lifecycle lifecycle;
    private LifecycleObserver lifecycleObserver;
    private final Function1<? super AppState, ?> stateCallback;
    private final String tag;
    private AppState state;

    public AppStateTracker(final Function1<? super AppState, ?> stateCallback) {
        this.tag = AppStateTracker.class.getSimpleName();
        this.lifecycleObserver = new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            public final void onAppForegrounded() {
                AppStateTracker.this.updateState(AppState.FOREGROUND);
            }
            
            @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            public final void onAppPaused() {
                AppStateTracker.this.updateState(AppState.BACKGROUND);
            }
        };
        this.stateCallback = stateCallback;
        // Begins UNDEFINED, so the first resume or pause always counts as a change.
        this.state = AppState.UNDEFINED;
        final LifecycleOwner value = ProcessLifecycleOwner.get();
        final Lifecycle lifecycle = value.getLifecycle();
        this.lifecycle = lifecycle;
    }
    
    /**
     * A state equal to the current one is dropped: two ON_PAUSE events in a row give one
     * BACKGROUND, so the callback and the log see each transition once.
     */
    private final void updateState(final AppState state) {
        if (state == this.state) {
            return;
        }
        this.state = state;
        DataLogger.getInstance().log(new AppStateEvent(new LogRecordTime(), state));
        this.stateCallback.invoke(state);
    }
    
    public void start() {
        // Adding an observer to a lifecycle that is already resumed delivers ON_RESUME at once, so
        // the callback learns the current state when tracking starts.
        this.lifecycle.addObserver(this.lifecycleObserver);
    }
    
    public void stop() {
        this.lifecycle.removeObserver(this.lifecycleObserver);
    }
}
