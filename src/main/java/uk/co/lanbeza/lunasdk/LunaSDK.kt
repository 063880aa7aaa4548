/*
 * LunaSDK is a singleton that turns a saved or supplied configuration plus auth credentials into a
 * chain of shared StateFlows. The chain runs from auth state to an API service, then buildings,
 * then geofences, current buildings and location context, with each step wrapped in Var so that a
 * missing value, an awaiting state and an exception travel together. Collectors launched when the
 * location manager is created use these flows to monitor geofences, choose a configuration, run
 * IPS sessions and react to the current building. The start, setAuthConfig,
 * selectApplicationConfiguration and terminate methods write the two source flows. A delegate must
 * be set before start(config), refreshAuth or terminate is called, because they call it. The
 * observe functions and the extension helpers at the end let callers subscribe through plain
 * callbacks and get a Cancellable back.
 */
package uk.co.lanbeza.lunasdk

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant

object LunaSDK {
	/**
	 * Backing field for delegate; null until set and again after removeDelegate.
	 */
	private var _delegate: LunaSDKDelegate? = null
    var logging: Boolean = false
        get() = field

	/**
	 * Reading this while no delegate is set throws, so every method that calls the delegate fails
	 * the same way.
	 */
	var delegate: LunaSDKDelegate
		get() = _delegate ?: throw Exception("LunaSDKDelegate not set.")
		set(v) {
			_delegate = v
		}

	/**
	 * SupervisorJob keeps one failing collector from cancelling the others; all work here runs on
	 * the main dispatcher.
	 */
	val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * Each launch below is dispatched on Dispatchers.Main rather than run at once, so its body
     * reads flows that are declared further down this object.
     */
    val locationManager = LocationManager(scope, LocationProvider()).also { locationManager ->

		scope.launch {
			authState.collect { state ->
				LunaLogger.log("LunaSDK.authState: awaiting=${state.isAwaiting}")
			}
		}

		/**
		 * Start monitoring the appropriate regions (geofences) whenever the
		 * list of geofences with their distances changes, and again for each configuration, as
		 * terminate stops monitoring them all.
		 */
		scope.launch {
			sdkConfig.filterNotNull().flatMapLatest {
				// A new non-null configuration replaces the previous geofence flow; the flow then
				// passes a list on only when GeofenceIdsMapper gives a different key for it.
				GeofenceFlow(geofencesWithDistance)
					.distinctUntilChangedBy(GeofenceIdsMapper)
			}.collect(GeofenceMonitorCollector(locationManager))
		}

		scope.launch {
			authState.collect(ConfigurationSelectionCollector)
		}

		/**
		 * Start IPS for the buildings around while location is authorized, stop it otherwise.
		 */
		scope.launch {
			// transformLatest drops work for an older authorization status, equal results are
			// skipped, and debounce(1000) passes a result on only after one second with no newer
			// one, so quick status flips do not start and stop IPS repeatedly.
			locationManager.authorizationStatus
				.transformLatest(AuthorizedBuildingsFlatMap)
				.distinctUntilChanged()
				.debounce(1000)
				.collect(IpsSessionCollector)
		}

		// Besides feeding CurrentBuildingCollector, this subscribes to currentBuilding from
		// startup, which starts its lazily shared upstream flows.
		scope.launch {
			currentBuilding.collect(CurrentBuildingCollector)
		}
	}

	/**
	 * Created by SettingsManagerFactory on first access.
	 */
	val settingsManager: UserApplicationSettingsManager by lazy(SettingsManagerFactory)

	/**
	 * Configuration state management.
	 */
	private val _sdkConfig = MutableStateFlow<LunaSDKConfig?>(null)
    /**
     * Read-only view; only start, selectApplicationConfiguration and terminate write the backing
     * flow.
     */
    val sdkConfig: StateFlow<LunaSDKConfig?> = _sdkConfig
	private val authConfig = MutableStateFlow<Identity<AuthConfig>?>(null)

	/**
	 * Every sdkConfig change restarts the combine of both sources, and each new pair first emits
	 * an awaiting Var before the refresh; transformLatest abandons a refresh still running when a
	 * newer pair arrives.
	 */
	val authState: StateFlow<Var<AuthState>> = sdkConfig.flatMapLatest {
		combine(_sdkConfig, authConfig, AuthStatePairer).transformLatest { configs ->
			emit(Var(isAwaiting = true))
			AuthRefreshFlatMap(configs)
		}
	}
	.distinctUntilChanged()
	.stateIn(scope, SharingStarted.Eagerly, Var())

	/**
	 * Service & data management.
	 */
	val apiService: StateFlow<Var<ApiService>> = combine(
        sdkConfig,
        authState,
    ) { sdkConfig, authState ->
        val value = authState.value
        // No service without a config or an auth state; an auth state that still lists
        // configurations also gives an empty Var.
        if (sdkConfig == null || value == null || value.configurations.isNotEmpty()) return@combine Var()
        // A LunaApi is built for each accepted combination, and only its httpClient goes into the
        // ApiService.
        val apiService = LunaApi(config = sdkConfig)
        return@combine Var(ApiService(sdkConfig, value, apiService.httpClient))
	}.stateIn(scope, SharingStarted.Lazily, Var())

	/**
	 * findBuildings is called inside flatMapLatest, so a newer ApiService cancels a fetch still
	 * running; flatten removes the extra Var layer that its result adds.
	 */
	val buildings: StateFlow<Var<List<Entity>>> = apiService.flatMapLatestValue { apiService ->
		flowOf(apiService.findBuildings())
	}.flatten().distinctUntilChanged().stateIn(scope, SharingStarted.Lazily, Var())

	val geofences: StateFlow<Var<List<LunaGeofence>>> = SpecialMapFlow(buildings).distinctUntilChanged().stateIn(scope, SharingStarted.Lazily, Var())

	/**
	 * A null location becomes a Var with no value; each new geofence list switches to a fresh
	 * subscription to the location changes.
	 */
	val geofencesWithDistance: StateFlow<Var<List<GeofenceWithDistance>>> = geofences.flatMapLatestValue { geofences ->
		locationManager.locationWithSignificantChanges.flatMapLatest { location ->
			flowOf(location?.let { geofences.geofenceClosestTo(it) })
		}
	}
    .distinctUntilChanged()
    .stateIn(scope, SharingStarted.Lazily, Var())

	/**
	 * A building counts as current when its id is the id of a region the location manager reports
	 * as current; with no such region, the nearest building within the geofence radius.
	 */
	val currentBuildings: StateFlow<Var<List<Entity>>> = buildings.flatMapLatestValue { buildings ->
		locationManager.currentRegions.flatMapLatest(CurrentBuildingsFlatMap(buildings)::invokeSuspend)
	}.distinctUntilChanged().stateIn(scope, SharingStarted.Lazily, Var())

	/**
	 * UI convenience data.
	 */
	val currentBuilding: StateFlow<Var<Entity>> = currentBuildings.mapValue(CurrentBuildingSelector)
		.distinctUntilChanged()
		.stateIn(scope, SharingStarted.Lazily, Var())
	/**
	 * A current building wins. Otherwise the last active building of the saved settings (base,
	 * current or last selected, newest first) nearest to the location.
	 */
	val defaultBuilding: StateFlow<Var<Entity?>> = currentBuilding.flatMapLatest {
		// A current building is passed on unchanged, and the settings are not consulted.
		if (it.value != null) return@flatMapLatest flowOf(it)
		// A fresh DefaultBuildingLambda is used each time the current building has no value.
		settingsManager.settings.flatMapLatestValue(DefaultBuildingLambda()::invokeSuspend).flatten()
	}.distinctUntilChanged().stateIn(scope, SharingStarted.Eagerly, Var())

    /**
     * settingsManager is read here while LunaSDK is being initialized, so the settings manager is
     * created at that time. With no last selected id the result is an empty Var.
     */
    val lastSelectedBuilding: StateFlow<Var<Entity>> = settingsManager.settings.flatMapLatestValue { settings ->
        settings.lastSelectedBuilding?.id?.let { lastSelectedBuildingID ->
            buildings.flatMapLatestValue { buildings ->
                lastSelectedBuildingFlow(buildings, lastSelectedBuildingID)
            }
        } ?: flowOf(Var())
    }.distinctUntilChanged().flatten().stateIn(scope, SharingStarted.Eagerly, Var())

	val geocontext: StateFlow<Var<Geocontext>> = buildings.flatMapLatestValue { buildings ->
        println(buildings)
		// Only locations with an IPS map key of one of the buildings produce a Geocontext.
		GeocontextFilterFlow(locationManager.locationWithSignificantChanges.filterNotNull())
			.flatMapLatest(GeocontextFlatMap(buildings)::invokeSuspend)
	}.distinctUntilChanged().stateIn(scope, SharingStarted.Eagerly, Var())

    /**
     * Each flatMapLatestValue adds a Var layer: the inner flatten removes the one added over
     * locationContextFlow's Var, the outer one the layer added over the apiService step.
     */
    val locationContext: StateFlow<Var<LocationContext>> = apiService.flatMapLatestValue { apiService ->
        settingsManager.locationSharing.flatMapLatestValue { locationSharing ->
            apiService.locationContextFlow(locationSharing)
        }.flatten()
    }
    .flatten()
    .distinctUntilChanged()
	.stateIn(scope, SharingStarted.Eagerly, Var())

	/**
	 * Application lifecycle.
	 */
	fun setAuthConfig(token: String, email: String) {
		val conf = AuthConfig(token, email)
		LunaLogger.log("LunaSDK.setAuthConfig: $conf")
		// A new Identity is set even for the same token and email, and that change makes authState
		// refresh.
		authConfig.value = Identity(conf)
	}

	fun start() {
		LunaLogger.log("LunaSDK.start")
		// Reads the configuration stored by an earlier save; with none stored, nothing is started.
		val config = LunaSDKConfig.get()
		if (config == null) {
			print("No Luna SDK config found.")
		} else {
			start(config)
		}
	}

	fun start(config: LunaSDKConfig) {
		LunaLogger.log("LunaSDK.start: $config")
		// Captured before the overwrite so the new config can be compared with the old one.
		val prevConfig = _sdkConfig.value
		_sdkConfig.value = config
		config.save()
		// The delegate is asked to authenticate unless auth is already set and the config is
		// equal, e.g. on a first call, where authConfig is null.
		if (authConfig.value != null && prevConfig == config) {
			println("LunaSDK is already initialized.")
		} else {
			delegate.onLunaSDKAuthenticate()
		}
	}

	fun start(config: LunaSDKConfig, authToken: String, email: String) {
		LunaLogger.log("LunaSDK.start \n Config $config \n Auth token: *** \n Email: $email")
		// Config and auth arrive together, so the delegate is not asked to authenticate.
		_sdkConfig.value = config
		config.save()
		val conf = AuthConfig(authToken, email)
		authConfig.value = Identity(conf)
	}

	fun removeDelegate() {
		// After this, any call that reads delegate throws until a new one is set.
		_delegate = null
	}

	fun terminate() {
		LunaLogger.log("LunaSDK.terminate")
		LunaSDKConfig.delete()
		// sdkConfig's filterNotNull drops this null, so the geofence collector keeps its last flow
		// and monitoring is stopped directly below.
		_sdkConfig.value = null
		authConfig.value = null
		locationManager.stopMonitoringAllGeofences()
		// Read once; with no delegate this throws after the state above has already been cleared.
		val currentDelegate = delegate
		currentDelegate.onLunaSDKStopIPS()
		currentDelegate.onLunaSDKTerminated()
	}

	fun selectApplicationConfiguration(id: String) {
		// Does nothing when there is no auth value or no configuration with this id.
		authState.value.value?.configurations?.find { it.id == id }?.let { configuration ->
			selectApplicationConfiguration(configuration)
		}
	}

	fun selectApplicationConfiguration(configuration: ApplicationConfiguration) {
		// Ignored while no config is set; otherwise the derived config is saved, and its change
		// restarts authState.
		_sdkConfig.value?.let { v ->
			val config = v.with(configuration)
			_sdkConfig.value = config
			config.save()
		}
	}

	/**
	 * Observers.
	 */
	fun observeAuthState(onEach: (AuthState?, Boolean, Throwable?) -> Unit, onCompletion: (Throwable?) -> Unit): Cancellable = authState.collect(
        onEach = onEach,
        onCompletion = onCompletion
    )

	/**
	 * Each observer collects in LunaSDK.scope and passes value, awaiting flag and exception to
	 * onEach until the returned Cancellable is called.
	 */
	fun observeBuildings(onEach: (List<Entity>?, Boolean, Throwable?) -> Unit, onCompletion: (Throwable?) -> Unit): Cancellable = buildings.collect(
		onEach = onEach,
		onCompletion = onCompletion,
	)

	fun observeCurrentBuilding(onEach: (Entity?, Boolean, Throwable?) -> Unit, onCompletion: (Throwable?) -> Unit): Cancellable = currentBuilding.collect(
		onEach = onEach,
		onCompletion = onCompletion,
	)

	fun observeCurrentBuildings(onEach: (List<Entity>?, Boolean, Throwable?) -> Unit, onCompletion: (Throwable?) -> Unit): Cancellable = currentBuildings.collect(
		onEach = onEach,
		onCompletion = onCompletion,
	)

	/**
	 * T is Entity?, so a Var without a value and one holding no building both reach onEach as
	 * null.
	 */
	fun observeDefaultBuilding(onEach: (Entity?, Boolean, Throwable?) -> Unit, onCompletion: (Throwable?) -> Unit): Cancellable = defaultBuilding.collect<Entity?>(
		onEach = onEach,
		onCompletion = onCompletion,
	)

    fun observeGeocontext(onEach: (Geocontext?, Boolean, Throwable?) -> Unit, onCompletion: (Throwable?) -> Unit): Cancellable = geocontext.collect(
        onEach = onEach,
        onCompletion = onCompletion,
    )

	fun observeGeofences(onEach: (List<LunaGeofence>?, Boolean, Throwable?) -> Unit, onCompletion: (Throwable?) -> Unit): Cancellable = geofences.collect(
		onEach = onEach,
		onCompletion = onCompletion,
	)

	fun observeGeofencesWithDistance(onEach: (List<GeofenceWithDistance>?, Boolean, Throwable?) -> Unit, onCompletion: (Throwable?) -> Unit): Cancellable = geofencesWithDistance.collect(
		onEach = onEach,
		onCompletion = onCompletion,
	)

    fun observeLastSelectedBuilding(onEach: (Entity?, Boolean, Throwable?) -> Unit, onCompletion: (Throwable?) -> Unit): Cancellable = lastSelectedBuilding.collect(
        onEach = onEach,
        onCompletion = onCompletion,
    )

    fun observeLocationContext(onEach: (LocationContext?, Boolean, Throwable?) -> Unit, onCompletion: (Throwable?) -> Unit): Cancellable = locationContext.collect(
        onEach = onEach,
        onCompletion = onCompletion,
    )

	/**
	 * Commands.
	 */
	suspend fun refreshAuth(): Var<AuthState> {
		LunaLogger.log("LunaSDK.refreshAuth")
		// Kept so the wait below can tell a newer settled state from this one.
		val currentState = authState.value
		// While a refresh is already awaiting, no second authentication is requested; the call
		// only waits.
		if (!currentState.isAwaiting) {
			delegate.onLunaSDKAuthenticate()
		}
		// Wait for the next settled auth state after the current one
		return authState.first { isRefreshed(it, currentState) }
	}

	fun getCurrentTimestamp(): Instant {
		return Clock.System.now()
	}
}

/**
 * Collects in LunaSDK.scope; onCompletion runs when the flow ends, fails or is cancelled.
 */
fun <T> Flow<T>.collect(onEach: (T) -> Unit, onCompletion: (Throwable?) -> Unit): Cancellable {
	// Every flow observed here is a StateFlow, which never completes on its own, so the job ends
	// only by cancellation or failure.
	val job = LunaSDK.scope.launch { collect { onEach(it) } }
	// onCompletion gets null on normal end, a CancellationException after cancel, or the failure
	// otherwise.
	job.invokeOnCompletion(onCompletion)
	return Cancellable { job.cancel() }
}

/**
 * Spreads each Var into its value, awaiting flag and exception.
 */
fun <T> Flow<Var<T>>.collect(onEach: (T?, Boolean, Throwable?) -> Unit, onCompletion: (Throwable?) -> Unit): Cancellable =
	collect({ v: Var<T> -> onEach(v.value, v.isAwaiting, v.exception) }, onCompletion)

/**
 * f runs only on a present value; if it returns null, the result has no value but keeps the
 * awaiting flag and exception.
 */
fun <T, R> Flow<Var<T>>.mapValue(f: (T) -> R?): Flow<Var<R>> = map { Var(it.value?.let(f), it.isAwaiting, it.exception) }

/**
 * Without a value, the awaiting state or exception is passed on.
 */
fun <T, R> Flow<Var<T>>.flatMapLatestValue(f: suspend (T) -> Flow<R?>): Flow<Var<R>> = flatMapLatest { v ->
	val value = v.value
	// Values from f are wrapped as Var(it), so the upstream awaiting flag and exception are not
	// carried with them; a new upstream Var cancels the previous flow from f.
	if (value != null) f(value).map { Var(it) } else flowOf(Var<R>(null, v.isAwaiting, v.exception))
}

/**
 * An inner Var is passed on as it is; with none, e.g. an outer Var(null, true, null), the result
 * is Var(null, true, null).
 */
fun <T> Flow<Var<Var<T>>>.flatten(): Flow<Var<T>> = map { it.value ?: Var(null, it.isAwaiting, it.exception) }

/**
 * Suspends until a Var with a value arrives, skipping awaiting and failed ones.
 */
suspend fun <T> Flow<Var<T>>.firstValue(): T = mapNotNull { it.value }.first()
