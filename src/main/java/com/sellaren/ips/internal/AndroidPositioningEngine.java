/*
 * Turns platform location fixes into published IPS locations, sources and availability, and
 * publishes headings from a motion-sensor estimator converted to degrees. Updates are requested
 * from the fused location client with a PendingIntent for the service class. A receiver registered
 * for a location broadcast passes fixes to the location callback, which reuses one source per
 * provider name and updates source and availability before it publishes the location and zone
 * data. The started flag gates every request: start() registers the receiver and heading listener
 * and sets the flag before requesting, and stop() clears it before undoing each step. The
 * foreground state picks a fast request or a fifteen-minute one, and each switch removes the
 * current request and issues the other.
 */
package com.sellaren.ips.internal;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.microsoft.intune.mam.client.app.MAMPendingIntent;
import com.sellaren.ips.AndroidLocationSource;
import com.sellaren.ips.Heading;
import com.sellaren.ips.Location;
import com.sellaren.ips.LocationAvailability;
import com.sellaren.ips.internal.obfuscated.AndroidEngine;
import com.sellaren.ips.internal.obfuscated.DataLogger;
import com.sellaren.ips.internal.obfuscated.EngineAction;
import com.sellaren.ips.internal.obfuscated.EngineActionEvent;
import kotlin.jvm.functions.Function0;
import com.sellaren.ips.internal.obfuscated.HeadingListener;
import kotlin.Unit;
import com.sellaren.ips.internal.obfuscated.LocationData;
import com.sellaren.ips.internal.obfuscated.LocationPublisher;
import com.sellaren.ips.internal.obfuscated.LogRecordTime;
import com.sellaren.ips.internal.obfuscated.LogSettings;
import com.sellaren.ips.internal.obfuscated.MainThreadDispatcher;
import com.sellaren.ips.internal.obfuscated.MathUtil;
import com.sellaren.ips.internal.obfuscated.MapsJvmKt;
import com.sellaren.ips.internal.obfuscated.MotionSensorHeadingEstimator;
import kotlin.Pair;
import com.sellaren.ips.internal.obfuscated.PositioningListener;
import com.sellaren.ips.internal.obfuscated.ZoneDetectionData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import kotlin.collections.CollectionsKt;

/**
 * A [PositioningEngine] implementation that only uses the Android location source.
 *
 * @param updateIntervalMillis The update interval in milliseconds.
 * @param mainThreadHandler The handler for performing tasks on the main thread.
 * @property dataLogger A `DataLogger` for logging of IPS data.
 * @property headingEstimator The estimator that provides the heading.
 */
public final class AndroidPositioningEngine extends LocationPublisher implements AndroidEngine {
    private final Context context;
    private final long updateIntervalMillis;
    private final DataLogger dataLogger;
    private final MotionSensorHeadingEstimator headingEstimator;

    /**
     * Selects foregroundRequest when true and backgroundRequest when false; it starts true, so the
     * first request after start() is the foreground one.
     */
    private boolean foreground;
    /**
     * Set in start() before the first request and cleared in stop(); startLocationUpdates requests
     * nothing while it is false, which also ends the permission retry loop after stop().
     */
    private boolean started;
    /**
     * One AndroidLocationSource per provider name, created on the first fix from that provider and
     * reused afterwards, so later fixes from it carry the same source object.
     */
    private final Map<String, AndroidLocationSource> sourcesByProvider;

    /**
     * Wait before re-trying a request when fine-location permission is missing: 5000 ms, that is 5
     * seconds.
     */
    private final long retryDelayMillis;
    private final FusedLocationProviderClient fusedClient;
    private final LocationListener locationCallback;
    /**
     * Passes broadcast fixes to locationCallback; registered in start() and unregistered in
     * stop().
     */
    private LocationBroadcastReceiver locationReceiver;

    /**
     * Handles returned by addListener; stop() disposes and clears them, which detaches the heading
     * listener.
     */
    private final List<PositioningListener> disposables;

    private final Intent serviceIntent;
    private final int pendingIntentFlags;
    /**
     * The same PendingIntent is used to request and to remove updates, so removeLocationUpdates
     * cancels what startLocationUpdates requested.
     */
    private final PendingIntent pendingIntent;

    private final LocationRequest foregroundRequest;
    private final LocationRequest backgroundRequest;

    private final HeadingListener headingListener;

    public AndroidPositioningEngine(
            Context context,
            long updateIntervalMillis,
            MainThreadDispatcher mainThreadHandler,
            DataLogger dataLogger,
            MotionSensorHeadingEstimator headingEstimator) {
        super(mainThreadHandler);
        this.foreground = true;
        this.context = context;
        this.updateIntervalMillis = updateIntervalMillis;
        this.dataLogger = dataLogger;
        this.headingEstimator = headingEstimator;
        this.sourcesByProvider = new LinkedHashMap<String, AndroidLocationSource>();
        this.retryDelayMillis = 5000L;
        this.fusedClient = LocationServices.getFusedLocationProviderClient(context);
        this.disposables = new ArrayList<PositioningListener>();
        // Handles each platform fix. When the data logger is enabled it first logs the full raw
        // fix, then resolves the source for the fix's provider and publishes source, availability,
        // location and zone data in that order.
        this.locationCallback = new LocationListener() {
            @Override
            public void onLocationChanged(final android.location.Location location) {
                if (AndroidPositioningEngine.this.dataLogger.isEnabled()) {
                    AndroidPositioningEngine.this.dataLogger.log(AndroidPositioningEngine.this.buildLocationData(location, new LogRecordTime()));
                }
                // Get-or-create lookup: the first fix from a provider named P adds a new source
                // for P, and every later fix from P reuses that object.
                final String provider = location.getProvider();
                final AndroidLocationSource knownSource = AndroidPositioningEngine.this.sourcesByProvider.get(provider);
                AndroidLocationSource androidLocationSource;
                if (knownSource != null) {
                    androidLocationSource = knownSource;
                }
                else {
                    final AndroidLocationSource newSource = new AndroidLocationSource(provider);
                    AndroidPositioningEngine.this.sourcesByProvider.put(provider, newSource);
                    androidLocationSource = newSource;
                }
                final Location ipsLocation = this.toLocation(location, androidLocationSource);
                // The source and the Available state are set before the location itself is
                // published.
                LocationPublisher.setLocationSource$default(AndroidPositioningEngine.this, androidLocationSource, null, 2, null);
                LocationPublisher.setLocationAvailability$default(AndroidPositioningEngine.this, LocationAvailability.Available, null, 2, null);
                AndroidPositioningEngine.this.setLocation(ipsLocation);
                // Zone detection receives the same location that was just published.
                AndroidPositioningEngine.this.notifyZoneDetectionData(new ZoneDetectionData(ipsLocation, null, null, 6, null));
                final LogSettings instance = LogSettings.INSTANCE;
                final int currentLevel = instance.getLevels().info();
                // Logging runs only when the info level reaches the configured minimum and that
                // minimum is not 0, so a minimum of 0 turns this log off; the same test guards the
                // other log calls here.
                if (currentLevel >= instance.getMinLevel() && instance.getMinLevel() != 0) {
                    instance.getLogger().log(currentLevel, instance.getTag(), "Received location from " + androidLocationSource.getProviderName() + " = " + location);
                }
            }
            
            // The fix time, in epoch milliseconds from getTime(), becomes the Location's Date, and
            // the given source is attached so consumers can tell which provider produced it.
            private Location toLocation(final android.location.Location location, final AndroidLocationSource androidLocationSource) {
                return new Location(location.getLatitude(), location.getLongitude(), null, location.getAccuracy(), androidLocationSource, new Date(location.getTime()));
            }
        };
        this.serviceIntent = new Intent(this.context, SellarenIPSService.class);
        // From API 31 a PendingIntent must declare its mutability; it is made mutable there so
        // location results can be added to the intent, and FLAG_UPDATE_CURRENT makes later
        // requests update the existing intent rather than create another.
        this.pendingIntentFlags = ((Build.VERSION.SDK_INT >= 31) ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);
        final PendingIntent intent = MAMPendingIntent.getService(this.context, 2, this.serviceIntent, this.pendingIntentFlags);
        this.pendingIntent = intent;
        this.locationReceiver = new LocationBroadcastReceiver(this.locationCallback);
        final LocationRequest request = LocationRequest.create();
        // Foreground updates follow the configured interval but accept fixes as often as every
        // 1000 ms.
        request.setInterval(updateIntervalMillis);
        request.setFastestInterval(1000L);
        request.setPriority(100);
        final LocationRequest foregroundRequest = request;
        this.foregroundRequest = foregroundRequest;

        final LocationRequest backgroundRequest = LocationRequest.create();
        // 900000 ms is fifteen minutes; using it as both normal and fastest interval keeps
        // background fixes at most one per fifteen minutes.
        backgroundRequest.setInterval(900000L);
        backgroundRequest.setFastestInterval(900000L);
        backgroundRequest.setPriority(100);
        this.backgroundRequest = backgroundRequest;
        // Publishes each sensor heading with the current time; estimate callbacks are not used.
        this.headingListener = new HeadingListener() {
            @Override
            public void onHeadingEstimate(final long time, final double value, final double uncertainty) {
            }
            
            @Override
            public void onHeading(final double headingRadians) {
                // Radians become degrees and are wrapped with mod 360: pi/2 gives 90, and 2*pi
                // gives 360, which wraps to 0.
                final double headingDegrees = MathUtil.mod(headingRadians * 180 / 3.141592653589793, 360.0);
                AndroidPositioningEngine.this.setHeading(new Heading(headingDegrees, new Date()));
            }
        };
    }
    
    /**
     * Builds the complete log record of a platform fix for the data logger. Values whose getters
     * need API 26 or 29 are null on older devices, so the record tells an unsupported field apart
     * from a real zero or false.
     */
    private final LocationData buildLocationData(final android.location.Location location, final LogRecordTime logRecordTime) {
        final double latitude = location.getLatitude();
        final double longitude = location.getLongitude();
        final float accuracy = location.getAccuracy();
        final boolean hasAccuracy = location.hasAccuracy();
        final double altitude = location.getAltitude();
        final boolean hasAltitude = location.hasAltitude();
        final float bearing = location.getBearing();
        final boolean hasBearing = location.hasBearing();
        Float bearingAccuracyDegrees;
        if (Build.VERSION.SDK_INT >= 26) {
            bearingAccuracyDegrees = location.getBearingAccuracyDegrees();
        }
        else {
            bearingAccuracyDegrees = null;
        }
        Boolean hasBearingAccuracy;
        if (Build.VERSION.SDK_INT >= 26) {
            hasBearingAccuracy = location.hasBearingAccuracy();
        }
        else {
            hasBearingAccuracy = null;
        }
        final long elapsedRealtimeNanos = location.getElapsedRealtimeNanos();
        Double elapsedRealtimeUncertaintyNanos;
        // Elapsed-realtime uncertainty and its flag need API 29, a later level than the bearing,
        // speed and vertical accuracy fields.
        if (Build.VERSION.SDK_INT >= 29) {
            elapsedRealtimeUncertaintyNanos = location.getElapsedRealtimeUncertaintyNanos();
        }
        else {
            elapsedRealtimeUncertaintyNanos = null;
        }
        Boolean hasElapsedRealtimeUncertaintyNanos;
        if (Build.VERSION.SDK_INT >= 29) {
            hasElapsedRealtimeUncertaintyNanos = location.hasElapsedRealtimeUncertaintyNanos();
        }
        else {
            hasElapsedRealtimeUncertaintyNanos = null;
        }
        final String provider = location.getProvider();
        final float speed = location.getSpeed();
        final boolean hasSpeed = location.hasSpeed();
        Float speedAccuracy;
        if (Build.VERSION.SDK_INT >= 26) {
            speedAccuracy = location.getSpeedAccuracyMetersPerSecond();
        }
        else {
            speedAccuracy = null;
        }
        Boolean hasSpeedAccuracy;
        if (Build.VERSION.SDK_INT >= 26) {
            hasSpeedAccuracy = location.hasSpeedAccuracy();
        }
        else {
            hasSpeedAccuracy = null;
        }
        final long time = location.getTime();
        Float verticalAccuracy;
        if (Build.VERSION.SDK_INT >= 26) {
            verticalAccuracy = location.getVerticalAccuracyMeters();
        }
        else {
            verticalAccuracy = null;
        }
        Boolean hasVerticalAccuracy;
        if (Build.VERSION.SDK_INT >= 26) {
            hasVerticalAccuracy = location.hasVerticalAccuracy();
        }
        else {
            hasVerticalAccuracy = null;
        }
        final boolean fromMockProvider = location.isFromMockProvider();
        final Bundle extras = location.getExtras();
        Map<String, String> extrasToMap;
        // Locations without extras return a null bundle
        if (extras != null && !extras.isEmpty()) {
            extrasToMap = this.extrasToMap(location.getExtras());
        }
        else {
            extrasToMap = null;
        }
        return new LocationData(logRecordTime, latitude, longitude, accuracy, hasAccuracy, altitude, hasAltitude, bearing, hasBearing, bearingAccuracyDegrees, hasBearingAccuracy, elapsedRealtimeNanos, elapsedRealtimeUncertaintyNanos, hasElapsedRealtimeUncertaintyNanos, provider, speed, hasSpeed, speedAccuracy, hasSpeedAccuracy, time, verticalAccuracy, hasVerticalAccuracy, fromMockProvider, extrasToMap);
    }
    
    /**
     * Converts bundle extras into a string map in which each key maps to String.valueOf of its
     * value, so a null value becomes the text "null". A null bundle, a null key set or any
     * exception while reading yields null instead of a partial map.
     */
    private final Map<String, String> extrasToMap(final Bundle bundle) {
        if (bundle != null) {
            try {
                Map<String, String> map;
                if (bundle.keySet() != null) {
                    final Iterable<String> iterable = bundle.keySet();
                    // Presized to the key-set size.
                    final Collection collection = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                    for (final String key : iterable) {
                        collection.add(new Pair<Object, String>(key, String.valueOf(bundle.get(key))));
                    }
                    map = MapsJvmKt.toMap(collection);
                }
                else {
                    map = null;
                }
                return map;
            }
            catch (Exception ex) {
                return null;
            }
        }
        return null;
    }
    
    /**
     * Requests updates with the given request through the shared PendingIntent, but only while
     * started. Without fine-location permission it logs a warning and posts updateLocationRequest
     * to the main thread after retryDelayMillis, so the retry uses whichever request matches the
     * foreground state at that moment. This repeats every 5 seconds until permission is granted or
     * stop() clears started.
     */
    @SuppressLint("MissingPermission")
    private final void startLocationUpdates(final LocationRequest locationRequest) {
        if (!this.started) {
            return;
        }
        if (this.hasLocationPermission()) {
            this.fusedClient.requestLocationUpdates(locationRequest, this.pendingIntent);
            return;
        }
        final LogSettings instance = LogSettings.INSTANCE;
        final int currentLevel = instance.getLevels().warning();
        if (currentLevel >= instance.getMinLevel() && instance.getMinLevel() != 0) {
            instance.getLogger().log(currentLevel, instance.getTag(), "Missing permission ACCESS_FINE_LOCATION to start Android location updates. Will retry later.");
        }
        this.getMainThreadHandler().postDelayed(this.retryDelayMillis, new Function0() {
            @Override
            public Object invoke() {
                retry();
                return Unit.INSTANCE;
            }

            public final void retry() {
                AndroidPositioningEngine.this.updateLocationRequest();
            }
        });
    }
    
    /**
     * Removes before re-requesting, so a foreground change replaces the old request. Removal runs
     * even before start(), and the re-request then does nothing.
     */
    private final void refreshLocationUpdates() {
        this.removeLocationUpdates();
        this.updateLocationRequest();
    }
    
    private final void removeLocationUpdates() {
        this.fusedClient.removeLocationUpdates(this.pendingIntent);
    }
    
    private final void updateLocationRequest() {
        final LocationRequest locationRequest;
        if (this.foreground) {
            locationRequest = this.foregroundRequest;
        }
        else {
            locationRequest = this.backgroundRequest;
        }
        this.startLocationUpdates(locationRequest);
    }
    
    private final boolean hasLocationPermission() {
        // Only fine location counts; coarse location alone is treated as missing.
        return ContextCompat.checkSelfPermission(this.context, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED;
    }
    
    @Override
    public void start() {
        if (this.started) {
            return;
        }
        final LogSettings instance = LogSettings.INSTANCE;
        final int currentLevel = instance.getLevels().info();
        if (currentLevel >= instance.getMinLevel() && instance.getMinLevel() != 0) {
            instance.getLogger().log(currentLevel, instance.getTag(), "Starting the Android positioning engine.");
        }
        this.dataLogger.log(new EngineActionEvent(new LogRecordTime(), EngineAction.START));
        // Registered as not exported, so other apps cannot deliver broadcasts to this receiver.
        ContextCompat.registerReceiver(this.context, this.locationReceiver, new IntentFilter("com.sellaren.ips.action.LOCATION_BROADCAST"), ContextCompat.RECEIVER_NOT_EXPORTED);
        // Availability stays NotAvailable until the first fix reaches locationCallback.
        LocationPublisher.setLocationAvailability$default(this, LocationAvailability.NotAvailable, null, 2, null);
        this.disposables.add(this.headingEstimator.addListener(this.headingListener));
        // started must be true before updateLocationRequest, or startLocationUpdates would return
        // without requesting.
        this.started = true;
        this.updateLocationRequest();
    }
    
    @Override
    public void stop() {
        if (!this.started) {
            return;
        }
        final LogSettings instance = LogSettings.INSTANCE;
        final int currentLevel = instance.getLevels().info();
        if (currentLevel >= instance.getMinLevel() && instance.getMinLevel() != 0) {
            instance.getLogger().log(currentLevel, instance.getTag(), "Stopping the Android positioning engine.");
        }
        this.dataLogger.log(new EngineActionEvent(new LogRecordTime(), EngineAction.STOP));
        // Cleared first, so a retry already posted to the main thread finds started false and
        // requests nothing.
        this.started = false;
        this.context.unregisterReceiver(this.locationReceiver);
        this.removeLocationUpdates();
        // Disposing detaches the heading listener that start() added.
        final Iterator<PositioningListener> iterator = this.disposables.iterator();
        while (iterator.hasNext()) {
            iterator.next().dispose();
        }
        this.disposables.clear();
        LocationPublisher.setLocationAvailability$default(this, LocationAvailability.NotAvailable, null, 2, null);
    }
    
    @Override
    public void onForeground() {
        // Re-requests with the request that matches the new state; before start() this only
        // removes.
        this.foreground = true;
        this.refreshLocationUpdates();
    }
    
    @Override
    public void onBackground() {
        this.foreground = false;
        this.refreshLocationUpdates();
    }
}
