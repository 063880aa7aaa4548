/*
 * Wraps a location provider and republishes its flows as state flows that start collecting at once
 * in the given scope, so current values can be read without subscribing. Each source is first
 * filtered to drop repeated consecutive values, and one more flow derived from the location keeps
 * only significant changes. Commands such as geofence monitoring, region edits and location
 * updates go straight to the provider, whose flows then feed back into these state flows. The
 * observe methods adapt the state flows to cancellable callback subscribers.
 */
package uk.co.lanbeza.lunasdk;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;

import java.util.List;
import java.util.Set;

public final class LocationManager {
    private final LocationProvider locationProvider;
    private final CoroutineScope scope;

    private final StateFlow<LocationAuthorizationStatus> authorizationStatus;
    private final StateFlow<Location> location;
    private final StateFlow<Location> locationWithSignificantChanges;
    private final StateFlow<Address> address;
    private final StateFlow<List<String>> currentRegions;

    public LocationManager(CoroutineScope scope, LocationProvider locationProvider) {
        this.scope = scope;
        this.locationProvider = locationProvider;

        Flow<LocationAuthorizationStatus> authorizationStatus = FlowKt.distinctUntilChanged(locationProvider.getAuthorizationStatus());
        SharingStarted.Companion configuration = SharingStarted.Companion;
        // Eager sharing starts collecting in the constructor and keeps going until the scope is
        // cancelled; until the provider emits, the status reads NotDetermined.
        this.authorizationStatus = FlowKt.stateIn(authorizationStatus, scope, configuration.getEagerly(), LocationAuthorizationStatus.NotDetermined);
        // Location and address start as null and regions as an empty list, so readers must treat
        // null as not yet known.
        this.location = FlowKt.stateIn(FlowKt.distinctUntilChanged(locationProvider.getLocation()), scope, configuration.getEagerly(), null);
        // Built from this.location, so this line must stay after that assignment; moved earlier,
        // the field would still be null.
        this.locationWithSignificantChanges = FlowKt.stateIn(LocationManagerKt.significantlyDistinct(this.location), scope, configuration.getEagerly(), null);
        this.address = FlowKt.stateIn(FlowKt.distinctUntilChanged(locationProvider.getAddress()), scope, configuration.getEagerly(), null);
        this.currentRegions = FlowKt.stateIn(FlowKt.distinctUntilChanged(locationProvider.getCurrentRegions()), scope, configuration.getEagerly(), CollectionsKt.emptyList());
    }

    /**
     * The change reaches currentRegions only once the provider's region flow emits a list that
     * differs from the last one.
     */
    public final void addCurrentRegionId(String id) {
        this.locationProvider.addCurrentRegionId(id);
    }

    public final StateFlow<Address> getAddress() {
        return this.address;
    }

    public final StateFlow<LocationAuthorizationStatus> getAuthorizationStatus() {
        return this.authorizationStatus;
    }

    public final StateFlow<List<String>> getCurrentRegions() {
        return this.currentRegions;
    }

    public final StateFlow<Location> getLocation() {
        return this.location;
    }

    public final StateFlow<Location> getLocationWithSignificantChanges() {
        return this.locationWithSignificantChanges;
    }

    public final void monitor(Set<LunaGeofence> geofences) {
        this.locationProvider.monitor(geofences);
    }

    /**
     * Each observe method delegates to LunaSDKKt.collect with one state flow; the returned
     * Cancellable is how a caller stops receiving values.
     */
    public final Cancellable observeAddress(Function1<? super Address, Unit> onEach, Function1<? super Throwable, Unit> onCompletion) {
        return LunaSDKKt.collect(this.address, onEach, onCompletion);
    }

    public final Cancellable observeAuthorizationStatus(Function1<? super LocationAuthorizationStatus, Unit> onEach, Function1<? super Throwable, Unit> onCompletion) {
        return LunaSDKKt.collect(this.authorizationStatus, onEach, onCompletion);
    }

    public final Cancellable observeCurrentRegions(Function1<? super List<String>, Unit> onEach, Function1<? super Throwable, Unit> onCompletion) {
        return LunaSDKKt.collect(this.currentRegions, onEach, onCompletion);
    }

    public final Cancellable observeLocation(Function1<? super Location, Unit> onEach, Function1<? super Throwable, Unit> onCompletion) {
        return LunaSDKKt.collect(this.location, onEach, onCompletion);
    }

    public final void removeCurrentRegionId(String id) {
        this.locationProvider.removeCurrentRegionId(id);
    }

    public final void requestLocationAuthorization() {
        this.locationProvider.requestLocationAuthorization();
    }

    /**
     * The geofence receiver passes null here on every exit transition to clear the location.
     */
    public final void setLocation(Location location) {
        this.locationProvider.setLocation(location);
    }

    public final void stopMonitoringAllGeofences() {
        this.locationProvider.stopMonitoringAllGeofences();
    }

    public final void updateLocation() {
        this.locationProvider.updateLocation();
    }
}
