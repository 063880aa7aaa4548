package uk.co.lanbeza.lunasdk;

import ed.n0_2;

import hd.b_2;
import hd.d_2;
import hd.q;
import hd.s_2;

import ic.l_2;

import java.util.List;
import java.util.Set;

/**
 * Mutating calls go straight to the LocationProvider; state is exposed as values held in the given
 * scope.
 */
public final class LocationManager {
    private final LocationProvider locationProvider;
    private final n0_2 scope;

    private final s_2<LocationAuthorizationStatus> authorizationStatus;
    private final s_2<Location> location;
    private final s_2<Location> locationWithSignificantChanges;
    private final s_2<Address> address;
    private final s_2<List<String>> currentRegions;

    /**
     * Each stream is set up once, here, with an initial value: NotDetermined for authorization,
     * null for location and address.
     */
    public LocationManager(n0_2 scope, LocationProvider locationProvider) {
        this.scope = scope;
        this.locationProvider = locationProvider;

        b_2<LocationAuthorizationStatus> authorizationStatus = d_2.i(locationProvider.getAuthorizationStatus());
        q.a_2 configuration = q.a;
        this.authorizationStatus = d_2.x(authorizationStatus, scope, configuration.a(), LocationAuthorizationStatus.NotDetermined);
        this.location = d_2.x(d_2.i(locationProvider.getLocation()), scope, configuration.a(), null);
        // Built from the location field, not the provider, so location must be assigned first.
        this.locationWithSignificantChanges = d_2.x(LocationManagerKt.significantlyDistinct(this.location), scope, configuration.a(), null);
        this.address = d_2.x(d_2.i(locationProvider.getAddress()), scope, configuration.a(), null);
        this.currentRegions = d_2.x(d_2.i(locationProvider.getCurrentRegions()), scope, configuration.a(), l_2.f());
    }

    /**
     * The receiver calls this on geofence enter with the prefix already stripped.
     */
    public final void addCurrentRegionId(String id) {
        this.locationProvider.addCurrentRegionId(id);
    }

    public final s_2<Address> getAddress() {
        return this.address;
    }

    public final s_2<LocationAuthorizationStatus> getAuthorizationStatus() {
        return this.authorizationStatus;
    }

    public final s_2<List<String>> getCurrentRegions() {
        return this.currentRegions;
    }

    public final s_2<Location> getLocation() {
        return this.location;
    }

    public final s_2<Location> getLocationWithSignificantChanges() {
        return this.locationWithSignificantChanges;
    }

    public final void monitor(Set<LunaGeofence> geofences) {
        this.locationProvider.monitor(geofences);
    }

    /**
     * Each observe method returns the Cancellable from LunaSDKKt.collect over the matching field;
     * locationWithSignificantChanges has no observe method, only its getter.
     */
    public final Cancellable observeAddress(tc.l_2<? super Address, hc.q> onEach, tc.l_2<? super Throwable, hc.q> onCompletion) {
        return LunaSDKKt.collect(this.address, onEach, onCompletion);
    }

    public final Cancellable observeAuthorizationStatus(tc.l_2<? super LocationAuthorizationStatus, hc.q> onEach, tc.l_2<? super Throwable, hc.q> onCompletion) {
        return LunaSDKKt.collect(this.authorizationStatus, onEach, onCompletion);
    }

    public final Cancellable observeCurrentRegions(tc.l_2<? super List<String>, hc.q> onEach, tc.l_2<? super Throwable, hc.q> onCompletion) {
        return LunaSDKKt.collect(this.currentRegions, onEach, onCompletion);
    }

    public final Cancellable observeLocation(tc.l_2<? super Location, hc.q> onEach, tc.l_2<? super Throwable, hc.q> onCompletion) {
        return LunaSDKKt.collect(this.location, onEach, onCompletion);
    }

    /**
     * The receiver calls this on geofence exit, then clears the location.
     */
    public final void removeCurrentRegionId(String id) {
        this.locationProvider.removeCurrentRegionId(id);
    }

    public final void requestLocationAuthorization() {
        this.locationProvider.requestLocationAuthorization();
    }

    /**
     * Null is passed here on geofence exit.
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
