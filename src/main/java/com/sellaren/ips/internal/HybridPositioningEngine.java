/*
 * Combines the nav-filter engine with the Android engine and republishes only the outputs of the
 * one the EngineState marks active. start() attaches listeners to both, starts the nav-filter
 * engine and zone detection, and schedules the Android engine to start after five seconds. If the
 * nav-filter engine reports Available before then, the mode becomes IPS_NORMAL and the deferred
 * start does nothing. A later NotAvailable from the nav-filter engine schedules the fallback
 * again, and Available stops a running Android engine. Mode changes and engine starts and stops
 * happen under the object's lock, because the deferred start runs later on the main thread.
 */
package com.sellaren.ips.internal;

import com.sellaren.ips.Heading;
import com.sellaren.ips.Location;
import com.sellaren.ips.LocationAvailability;
import com.sellaren.ips.LocationSource;
import com.sellaren.ips.internal.obfuscated.AnalyticsReporterManager;
import com.sellaren.ips.internal.obfuscated.DataLogger;
import com.sellaren.ips.internal.obfuscated.AndroidEngine;
import com.sellaren.ips.internal.obfuscated.EngineMode;
import com.sellaren.ips.internal.obfuscated.EngineStateEvent;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import com.sellaren.ips.internal.obfuscated.LogRecordTime;
import com.sellaren.ips.internal.obfuscated.MainThreadDispatcher;
import com.sellaren.ips.internal.obfuscated.NavFilterEngineListener;
import com.sellaren.ips.internal.obfuscated.NavFilterPositioningEngine;
import com.sellaren.ips.internal.obfuscated.PositioningListener;
import com.sellaren.ips.internal.obfuscated.ZoneDetectionData;
import com.sellaren.ips.internal.obfuscated.ZoneDetectionManager;

import java.util.ArrayList;
import java.util.List;

public final class HybridPositioningEngine extends BasePositioningApi {
    public static final Companion Companion = new Companion();
    /**
     * Delay in ms, 5 seconds, between scheduling the fallback and starting the Android engine.
     */
    private static final long timeoutMillis = 5000L;

    private final NavFilterPositioningEngine navFilterEngine;
    private final AndroidEngine androidEngine;
    private final ZoneDetectionManager zoneDetectionManager;
    private final AnalyticsReporterManager analyticsReporter;
    /**
     * Mode shared by both listeners and the scheduling methods: STOPPED, then IPS_PENDING_NATIVE
     * on start, then NATIVE or IPS_NORMAL, and back to STOPPED in stop().
     */
    private EngineState state;

    /**
     * Listener handles from both engines, disposed in stop().
     */
    private final List<PositioningListener> disposables;

    private final NavFilterEngineListener navFilterListener;
    private final NavFilterEngineListener androidListener;

    public HybridPositioningEngine(NavFilterPositioningEngine navFilterPositioningEngine,
                                   AndroidEngine androidPositioningEngine,
                                   MainThreadDispatcher mainThreadHandler,
                                   ZoneDetectionManager zoneDetectionManager,
                                   DataLogger dataLogger,
                                   AnalyticsReporterManager analyticsReporterManager) {
        super(mainThreadHandler);
        this.navFilterEngine = navFilterPositioningEngine;
        this.androidEngine = androidPositioningEngine;
        this.zoneDetectionManager = zoneDetectionManager;
        this.analyticsReporter = analyticsReporterManager;
        this.state = new EngineState(dataLogger);
        this.disposables = new ArrayList<PositioningListener>();
        // Forwards nav-filter output in IPS_NORMAL and IPS_PENDING_NATIVE, so its results are
        // still published during the five-second wait.
        this.navFilterListener = new NavFilterEngineListener() {
            @Override
            public void onHeading(Heading heading) {
                if (state.isIpsActive()) {
                    HybridPositioningEngine.this.setHeading(heading);
                }
            }

            @Override
            public void onLocationAvailability(LocationAvailability locationAvailability) {
                // Availability is forwarded outside the lock; the mode switch below happens inside
                // it.
                if (HybridPositioningEngine.this.state.isIpsActive()) {
                    HybridPositioningEngine.this.setLocationAvailability(locationAvailability);
                    HybridPositioningEngine.this.zoneDetectionManager.onLocationAvailability(locationAvailability);
                }
                synchronized (HybridPositioningEngine.this) {
                    // After stop(), availability reports no longer schedule or stop the Android
                    // engine.
                    if (HybridPositioningEngine.this.state.isStopped()) {
                        return;
                    }
                    // NotAvailable schedules the fallback and Available cancels it or stops a
                    // running Android engine; any other value leaves the mode unchanged.
                    switch (locationAvailability) {
                        case NotAvailable:
                            HybridPositioningEngine.this.scheduleNativeEngine();
                            return;
                        case Available:
                            HybridPositioningEngine.this.stopNativeEngine();
                            return;
                        default:
                            break;
                    }
                }
            }

            @Override
            public void onLocation(final Location location) {
                if (HybridPositioningEngine.this.state.isIpsActive()) {
                    HybridPositioningEngine.this.setLocationSource(location.getSource());
                    // Each location is published with that engine's last heading, so heading and
                    // location come from the same engine.
                    HybridPositioningEngine.this.setHeading(HybridPositioningEngine.this.navFilterEngine.getLastHeading());
                    HybridPositioningEngine.this.setLocation(location);
                    // Only locations published while availability is Available are reported to
                    // analytics.
                    if (HybridPositioningEngine.this.getLastLocationAvailability() == LocationAvailability.Available) {
                        HybridPositioningEngine.this.analyticsReporter.reportLocationSource(location.getSource());
                    }
                }
            }

            @Override
            public void onLocationSource(LocationSource locationSource) {
            }

            @Override
            public void onZoneDetectionData(ZoneDetectionData zoneDetectionData) {
                if (HybridPositioningEngine.this.state.isIpsActive()) {
                    HybridPositioningEngine.this.zoneDetectionManager.onZoneDetectionData(zoneDetectionData);
                }
            }
        };
        // Counterpart of navFilterListener for the Android engine, forwarding only in NATIVE; its
        // availability reports do not change the mode.
        this.androidListener = new NavFilterEngineListener() {
            @Override
            public void onHeading(Heading heading) {
                if (HybridPositioningEngine.this.state.isNative()) {
                    HybridPositioningEngine.this.setHeading(heading);
                }
            }

            @Override
            public void onLocationAvailability(LocationAvailability locationAvailability) {
                if (HybridPositioningEngine.this.state.isNative()) {
                    HybridPositioningEngine.this.setLocationAvailability(locationAvailability);
                    HybridPositioningEngine.this.zoneDetectionManager.onLocationAvailability(locationAvailability);
                }
            }

            @Override
            public void onLocation(final Location location) {
                if (HybridPositioningEngine.this.state.isNative()) {
                    HybridPositioningEngine.this.setLocationSource(location.getSource());
                    HybridPositioningEngine.this.setHeading(HybridPositioningEngine.this.androidEngine.getLastHeading());
                    HybridPositioningEngine.this.setLocation(location);
                    if (HybridPositioningEngine.this.getLastLocationAvailability() == LocationAvailability.Available) {
                        HybridPositioningEngine.this.analyticsReporter.reportLocationSource(location.getSource());
                    }
                }
            }

            @Override
            public void onLocationSource(LocationSource locationSource) {
            }

            @Override
            public void onZoneDetectionData(ZoneDetectionData zoneDetectionData) {
                if (HybridPositioningEngine.this.state.isNative()) {
                    HybridPositioningEngine.this.zoneDetectionManager.onZoneDetectionData(zoneDetectionData);
                }
            }
        };
    }

    /**
     * Runs from the deferred task and starts the Android engine only if the mode is still
     * IPS_PENDING_NATIVE, so an Available report or stop() during the wait cancels it. Example:
     * start at t=0 s, Available at t=2 s sets IPS_NORMAL, and the task at t=5 s returns.
     */
    private final void startNativeEngine() {
        synchronized (this) {
            if (this.state.isNotPendingNative()) {
                return;
            }
            this.androidEngine.start();
            this.state.setNative();
        }
    }

    /**
     * Stops the Android engine only if it is running, then settles in IPS_NORMAL; from
     * IPS_PENDING_NATIVE only the mode changes, which turns the posted task into a no-op.
     */
    private final void stopNativeEngine() {
        synchronized (this) {
            if (this.state.isNative()) {
                this.androidEngine.stop();
            }
            if (this.state.isNotIpsNormal()) {
                this.state.setIpsNormal();
            }
        }
    }

    /**
     * Enters IPS_PENDING_NATIVE and posts startNativeEngine after timeoutMillis. While NATIVE or
     * already pending it returns without posting another task.
     */
    private final void scheduleNativeEngine() {
        synchronized (this) {
            if (this.state.isNativeOrPending()) {
                return;
            }
            this.state.setIpsPendingNative();
            this.getMainThreadHandler().postDelayed(timeoutMillis, new Function0() {
                @Override
                public Object invoke() {
                    runDeferred();
                    return Unit.INSTANCE;
                }

                public final void runDeferred() {
                    HybridPositioningEngine.this.startNativeEngine();
                }
            });
        }
    }

    /**
     * Starts the positioning engine.
     */
    @Override
    public void start() {
        synchronized (this) {
            // This guard depends on scheduleNativeEngine below moving the mode off STOPPED.
            if (this.state.isStarted()) {
                return;
            }
            this.disposables.add(this.navFilterEngine.addListener(this.navFilterListener));
            this.disposables.add(this.androidEngine.addListener(this.androidListener));
            this.navFilterEngine.start();
            this.zoneDetectionManager.start();
            this.scheduleNativeEngine();
        }
    }

    /**
     * Stops the positioning engine.
     */
    @Override
    public void stop() {
        synchronized (this) {
            if (this.state.isStopped()) {
                return;
            }
            // STOPPED is set first, so a posted startNativeEngine task returns and listener
            // reports no longer change the mode.
            this.state.setStopped();
            for (final PositioningListener positioningListener : this.disposables) {
                positioningListener.dispose();
            }
            this.disposables.clear();
            this.navFilterEngine.stop();
            this.androidEngine.stop();
            this.zoneDetectionManager.stop();
        }
    }

    /**
     * Pauses the positioning engine.
     */
    @Override
    public void pause() {
        // pause and the foreground and background calls go to both engines in any mode and leave
        // the mode unchanged.
        this.navFilterEngine.pause();
        this.androidEngine.pause();
    }

    /**
     * Brings the positioning engine to the foreground.
     */
    @Override
    public void onForeground() {
        this.navFilterEngine.onForeground();
        this.androidEngine.onForeground();
    }

    /**
     * Sends the positioning engine to the background.
     */
    @Override
    public void onBackground() {
        this.navFilterEngine.onBackground();
        this.androidEngine.onBackground();
    }

    /**
     * Holds the current EngineMode; each setter logs an EngineStateEvent with the new mode before
     * switching, so the data log records every transition. The outer class calls every setter
     * while holding its own lock.
     */
    public static final class EngineState {
        private final DataLogger dataLogger;
        private EngineMode state;

        public EngineState(DataLogger dataLogger) {
            this.dataLogger = dataLogger;
            this.state = EngineMode.STOPPED;
        }

        public final boolean isStopped() {
            return this.state == EngineMode.STOPPED;
        }

        public final boolean isStarted() {
            return !this.isStopped();
        }

        public final boolean isNotIpsNormal() {
            return this.state != EngineMode.IPS_NORMAL;
        }

        /**
         * True in both IPS modes, including the wait before the Android engine starts.
         */
        public final boolean isIpsActive() {
            return this.state == EngineMode.IPS_NORMAL || this.state == EngineMode.IPS_PENDING_NATIVE;
        }

        public final boolean isNative() {
            return this.state == EngineMode.NATIVE;
        }

        public final boolean isNativeOrPending() {
            return this.state == EngineMode.NATIVE || this.state == EngineMode.IPS_PENDING_NATIVE;
        }

        public final boolean isNotPendingNative() {
            return this.state != EngineMode.IPS_PENDING_NATIVE;
        }

        public final void setStopped() {
            final EngineMode mode = EngineMode.STOPPED;
            this.dataLogger.log(new EngineStateEvent(new LogRecordTime(), mode));
            this.state = mode;
        }

        public final void setIpsNormal() {
            final EngineMode mode = EngineMode.IPS_NORMAL;
            this.dataLogger.log(new EngineStateEvent(new LogRecordTime(), mode));
            this.state = mode;
        }

        public final void setNative() {
            final EngineMode mode = EngineMode.NATIVE;
            this.dataLogger.log(new EngineStateEvent(new LogRecordTime(), mode));
            this.state = mode;
        }

        public final void setIpsPendingNative() {
            final EngineMode mode = EngineMode.IPS_PENDING_NATIVE;
            this.dataLogger.log(new EngineStateEvent(new LogRecordTime(), mode));
            this.state = mode;
        }
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
