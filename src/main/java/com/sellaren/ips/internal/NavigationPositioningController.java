/*
 * Connects a NavFilterPositioningEngine to the shared positioning state in BasePositioningApi. The
 * constructor builds one engine listener, which copies location, heading and availability into the
 * base state, forwards zone detection data and availability to the zone manager, and reports the
 * location source to analytics. start registers that listener and keeps the returned handle before
 * starting the engine and zone detection; stop removes the handles and stops both. resume, suspend
 * and reset pass straight through to the engine.
 */
package com.sellaren.ips.internal;

import com.sellaren.ips.Heading;
import com.sellaren.ips.Location;
import com.sellaren.ips.LocationAvailability;
import com.sellaren.ips.LocationSource;
import com.sellaren.ips.internal.obfuscated.AnalyticsReporterManager;
import kotlin.jvm.internal.Intrinsics;
import com.sellaren.ips.internal.obfuscated.MainThreadDispatcher;
import com.sellaren.ips.internal.obfuscated.NavFilterEngineListener;
import com.sellaren.ips.internal.obfuscated.NavFilterPositioningEngine;
import com.sellaren.ips.internal.obfuscated.PositioningListener;
import com.sellaren.ips.internal.obfuscated.ZoneDetectionData;
import com.sellaren.ips.internal.obfuscated.ZoneDetectionManager;

import java.util.ArrayList;
import java.util.List;

public final class NavigationPositioningController extends BasePositioningApi {
    private final ZoneDetectionManager zoneDetectionManager;
    private final AnalyticsReporterManager analyticsReporterManager;
    private final NavFilterEngineListener engineListener;
    /**
     * Holds the handles returned by addListener; calling remove on them in stop is what detaches
     * engineListener from the engine.
     */
    private final List<PositioningListener> listeners;
    private final NavFilterPositioningEngine navFilterEngine;

    public NavigationPositioningController(NavFilterPositioningEngine navFilterPositioningEngine, MainThreadDispatcher mainThreadHandler, ZoneDetectionManager zoneDetectionManager, AnalyticsReporterManager analyticsReporterManager) {
        super(mainThreadHandler);
        Intrinsics.checkParameterIsNotNull(navFilterPositioningEngine, "navFilterPositioningEngine");
        Intrinsics.checkParameterIsNotNull(mainThreadHandler, "mainThreadHandler");
        Intrinsics.checkParameterIsNotNull(zoneDetectionManager, "zoneDetectionManager");
        Intrinsics.checkParameterIsNotNull(analyticsReporterManager, "analyticsReporterManager");
        this.navFilterEngine = navFilterPositioningEngine;
        this.zoneDetectionManager = zoneDetectionManager;
        this.analyticsReporterManager = analyticsReporterManager;
        this.listeners = new ArrayList();
        // One listener instance is created per controller and reused across every start and stop
        // cycle.
        this.engineListener = new NavFilterEngineListener() {
            @Override
            public void onLocation(Location location) {
                Intrinsics.checkParameterIsNotNull(location, "location");
                NavigationPositioningController base = NavigationPositioningController.this;
                LocationSource locationSource = location.getSource();
                Intrinsics.checkExpressionValueIsNotNull(locationSource, "location.source");
                base.setLocationSource(locationSource);
                // The engine's current source is written after the location's own source, so the
                // engine's value is the one left in place.
                NavigationPositioningController.this.setLocationSource(NavigationPositioningController.this.getNavFilterEngine().getLocationSource());
                NavigationPositioningController.this.setLocation(location);
                // Analytics sees a source only while the last availability received is Available;
                // locations arriving in any other state are applied but not reported.
                if (NavigationPositioningController.this.getLastLocationAvailability() == LocationAvailability.Available) {
                    AnalyticsReporterManager analyticsReporter = NavigationPositioningController.this.analyticsReporterManager;
                    LocationSource reportedSource = location.getSource();
                    Intrinsics.checkExpressionValueIsNotNull(reportedSource, "location.source");
                    analyticsReporter.reportSource(reportedSource);
                }
            }

            @Override
            public void onHeading(Heading heading) {
                Intrinsics.checkParameterIsNotNull(heading, "heading");
                NavigationPositioningController.this.setHeading(heading);
            }

            @Override
            public void onZoneDetectionData(ZoneDetectionData zoneDetectionData) {
                Intrinsics.checkParameterIsNotNull(zoneDetectionData, "zoneDetectionData");
                NavigationPositioningController.this.zoneDetectionManager.update(zoneDetectionData);
            }

            @Override
            public void onLocationAvailability(LocationAvailability locationAvailability) {
                Intrinsics.checkParameterIsNotNull(locationAvailability, "locationAvailability");
                NavigationPositioningController.this.setLocationAvailability(locationAvailability);
                // Availability goes to the base state first and then to the zone manager.
                NavigationPositioningController.this.zoneDetectionManager.update(locationAvailability);
            }

            @Override
            public void onLocationSource(LocationSource locationSource) {
                // The source is taken from location callbacks instead, so this callback only
                // checks its argument.
                Intrinsics.checkParameterIsNotNull(locationSource, "locationSource");
            }
        };
    }

    public final NavFilterPositioningEngine getNavFilterEngine() {
        return this.navFilterEngine;
    }

    @Override
    public void start() {
        // Registering before the engine starts means the listener is attached from the engine's
        // first callback.
        this.listeners.add(this.navFilterEngine.addListener(this.engineListener));
        this.navFilterEngine.start();
        this.zoneDetectionManager.start();
    }

    @Override
    public void stop() {
        // Listeners are detached before the engine stops, so nothing it emits while stopping
        // reaches the base state.
        for (PositioningListener positioningListener : this.listeners) {
            positioningListener.remove();
        }
        this.listeners.clear();
        this.navFilterEngine.stop();
        this.zoneDetectionManager.stop();
    }

    @Override
    public void resume() {
        this.navFilterEngine.resume();
    }

    @Override
    public void suspend() {
        this.navFilterEngine.suspend();
    }

    @Override
    public void reset() {
        this.navFilterEngine.reset();
    }
}
