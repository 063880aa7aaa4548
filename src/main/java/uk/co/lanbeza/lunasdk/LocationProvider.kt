/*
 * Keeps the SDK's location state in private MutableStateFlows and exposes it read-only. Building
 * an instance registers it with ContextProvider. Each onContextSet starts a fresh scope with two
 * jobs. The first waits for location permission, marks authorization granted and fetches one
 * current location. The second waits for background permission and mirrors the set passed to
 * monitor into Play services geofences. onContextDisposed cancels that scope.
 */
package uk.co.lanbeza.lunasdk

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.CancellationTokenSource

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

class LocationProvider : ContextListener {

    /**
     * Assigned only in onContextSet, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var client: FusedLocationProviderClient
    var context: Context? = null
    var scope: CoroutineScope? = null

    val authorizationStatus: Flow<LocationAuthorizationStatus?>
        get() = _authorizationStatus
    val location: Flow<Location?>
        get() = _location
    val currentRegions: Flow<List<String>>
        get() = _currentRegions
    val address: Flow<Address?>
        get() = _address

    fun addCurrentRegionId(id: String) {
        // The new id goes first and distinct keeps first occurrences, so re-adding an id moves it
        // to the front: [b, a] plus a gives [a, b].
        _currentRegions.value = listOf(id).plus(_currentRegions.value).distinct()
        println("addCurrentRegionId: $id (${_currentRegions.value}).")
    }

    fun requestLocationAuthorization() {}

    fun updateLocation() {}

    fun setLocation(location: Location?) {
        _location.value = location
    }

    fun removeCurrentRegionId(id: String) {
        // Ids here are unique, so minus removes the only match, and an absent id leaves the list
        // unchanged.
        _currentRegions.value = _currentRegions.value.minus(id)
        println("removeCurrentRegionId: $id (${_currentRegions.value}).")
    }

    private val _authorizationStatus = MutableStateFlow(LocationAuthorizationStatus.NotDetermined)
    private val _location = MutableStateFlow<Location?>(null)
    private val _geofences = MutableStateFlow<Set<LunaGeofence>?>(null)
    private val _currentRegions = MutableStateFlow<List<String>>(listOf())
    private val _address = MutableStateFlow<Address?>(null)

    /**
     * Runs after the property initializers above, so a callback made during addListener already
     * finds the flows initialized.
     */
    init {
        ContextProvider.INSTANCE.addListener(this)
    }

    fun monitor(geofences: Set<LunaGeofence>) {
        // StateFlow skips a value equal to the current one, so passing an equal set again does not
        // re-register geofences.
        _geofences.value = geofences
    }

    fun stopMonitoringAllGeofences() {
        _geofences.value = null
        // Removed geofences report no exits, so the regions they put here are no longer known.
        _currentRegions.value = listOf()
    }

    override fun onContextDisposed() {
        scope?.cancel()
        context = null
    }

    @SuppressLint("MissingPermission")
    override fun onContextSet(context: Context) {
        this.context = context
        client = LocationServices.getFusedLocationProviderClient(context)

        // Cancelling the old scope stops the previous pair of jobs before new ones start.
        // SupervisorJob keeps one job's failure from cancelling the other.
        scope?.cancel()
        scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
        scope?.launch {
            LocationUtils.awaitLocationPermissionGranted(context)
            _authorizationStatus.value = LocationAuthorizationStatus.Authorized

            // Task is the Play services stand-in's (stubs/), a source of this module that the
            // kotlinx-coroutines-play-services library only meets at run time.
            @Suppress("MISSING_DEPENDENCY_CLASS")
            val currentLocation = client.getCurrentLocation(
                    Priority.PRIORITY_BALANCED_POWER_ACCURACY,
                    CancellationTokenSource().token
            ).await() ?: return@launch

            // Only replace a location that is missing, stale or GPS-based
            val value = _location.value
            // A null fetch has already left the launch with the location untouched. toLunaLocation
            // tags every fetched location GPS, so the next onContextSet may replace this one.
            if (value != null && value.source != LocationSource.GPS && !value.isStale()) {
                println("GPS Location not set.")
            } else {
                println("GPS Location set: $currentLocation.")
                _location.value = currentLocation.toLunaLocation()
            }
        }
        scope?.launch {
            LocationUtils.awaitBackgroundLocationPermissionGranted(context)

            // It is rebuilt on each call with the same request code and Intent, so it matches the
            // one used when adding, and removeGeofences can clear those geofences. From Android 12
            // an explicit mutability flag is required, and mutable lets the system add the
            // geofence event data.
            fun getGeofencingPendingIntent(context: Context): PendingIntent = PendingIntent.getBroadcast(
                context,
                0,
                Intent(context, GeofenceBroadcastReceiver::class.java),
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                    PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                else
                    PendingIntent.FLAG_UPDATE_CURRENT
            )

            val geofencingClient = LocationServices.getGeofencingClient(context)
            // Never completes. Each new value first removes the geofences this collector added,
            // then a non-empty set is registered, while null or empty sets register nothing.
            var added = false
            _geofences.collect {
                // The flag tracks only this collector's registration, so the first value removes
                // nothing.
                if (added) {
                    geofencingClient.removeGeofences(getGeofencingPendingIntent(context))
                    added = false
                }
                if (it != null && it.isNotEmpty()) {
                    val geofences = toGeofences(it)
                    val geofencingRequest = GeofencingRequest.Builder()
                        .apply {
                            // Geofences the device is already inside fire an enter as soon as they
                            // are added.
                            setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER)
                            addGeofences(geofences)
                        }
                        .build()

                    // The outcome is only logged, and added becomes true whether or not
                    // registration succeeds.
                    geofencingClient.addGeofences(geofencingRequest, getGeofencingPendingIntent(context)).run {
                        addOnSuccessListener { println("#Geofences added.") }
                        addOnFailureListener { println("#Geofences: failed to add geofences.") }
                    }
                    added = true
                }
            }
        }
    }
}

/**
 * Ids get the same text as lunaGeofenceIdentifierPrefix, and each circle uses
 * defaultGeofenceRadiusInMeters. take keeps only the first 100 in the set's iteration order.
 */
internal fun toGeofences(geofences: Set<LunaGeofence>): List<Geofence> = geofences.map { geofence ->
    Geofence.Builder().setRequestId("Luna.Geofence." + geofence.id).setCircularRegion(geofence.location.latitude, geofence.location.longitude, defaultGeofenceRadiusInMeters.toFloat()).setExpirationDuration(-1L).setTransitionTypes(3).build()
}.take(100)

/**
 * Every converted location is tagged GPS, whatever provider produced it.
 */
fun android.location.Location.toLunaLocation(): Location = Location(latitude, longitude, LocationSource.GPS)
