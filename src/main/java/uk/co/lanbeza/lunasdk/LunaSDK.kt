package uk.co.lanbeza.lunasdk

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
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
	private var _delegate: LunaSDKDelegate? = null
    var logging: Boolean = false
        get() = field

	/**
	 * Throws when no delegate is set, so every call site below needs one registered first.
	 */
	var delegate: LunaSDKDelegate
		get() = _delegate ?: throw Exception("LunaSDKDelegate not set.")
		set(v) {
			_delegate = v
		}

	/**
	 * SupervisorJob keeps one failing collector from cancelling the others in this scope.
	 */
	val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * The collectors below read properties declared further down this object. They work because
     * Dispatchers.Main dispatches each launch to run after the object has finished initialising.
     * Reading those properties outside a launch would hit them before they are set.
     */
    val locationManager = LocationManager(scope, LocationProvider()).also { locationManager ->

		scope.launch {
			authState.collect { state ->
				LunaLogger.log("LunaSDK.authState: awaiting=${state.isAwaiting}")
			}
		}

		/**
		 * Start monitoring the appropriate regions (geofences) whenever the
		 * list of geofences with their distances changes.
		 */
		scope.launch {
			geofencesWithDistance
				.mapNotNull { it.value }
				.distinctUntilChanged { old, new -> old.map { it.geofence } == new.map { it.geofence } }
				.collect { geofences ->
					geofences.reversed().forEach { geofence ->
						locationManager.startMonitoringGeofence(geofence.geofence)
					}
				}
		}

		/**
		 * Start updating location when the authorization status is valid.
		 */
		scope.launch {
			locationManager.authorizationStatus
				.flatMapLatest { status ->
					sdkConfig.map { config -> status.takeIf { config != null } }
				}
				.distinctUntilChanged()
				.debounce(1000)
				.collect { status ->
					if (status != null && status != LocationServices.Authorization.Denied) {
						delegate.onLunaSDKStartIPS()
						locationManager.startUpdatingLocation()
						if (status == LocationServices.Authorization.WhenInUse) {
							System.out.println("Authorization denies background location & accuracy")
						} else if (status != LocationServices.Authorization.Always) {
							System.out.println("Unhandled Authorization status")
						} else {
							// Background location is only requested under Always authorization.
							locationManager.updateBackgroundLocation()
						}
					} else {
						locationManager.stopUpdatingLocation()
						delegate.onLunaSDKStopIPS()
					}
				}
		}

		scope.launch {
			currentBuilding.collect { building ->
				if (building.value != null) {
					locationManager.updateBackgroundLocation()
				}
			}
		}
	}

	val settingsManager: UserApplicationSettingsManager by lazy {
		UserApplicationSettingsManager()
	}

	/**
	 * Configuration state management.
	 */
	private val _sdkConfig = MutableStateFlow<LunaSDKConfig?>(null)
    val sdkConfig: StateFlow<LunaSDKConfig?> = _sdkConfig
	private val authConfig = MutableStateFlow<Identity<AuthConfig>?>(null)

	/**
	 * transformLatest cancels an in-flight authenticate call when either config changes. Every
	 * attempt first emits an awaiting state, so observers see the retry.
	 */
	val authState: StateFlow<Var<AuthState>> = sdkConfig.flatMapLatest {
		combine(_sdkConfig, authConfig) { sdkConfig, authConfig ->
			sdkConfig to authConfig
		}.transformLatest { (sdkConfig, authConfig) ->
			emit(Var(isAwaiting = true))
			if (sdkConfig != null && authConfig != null) {
				emit(LunaApi(sdkConfig).authenticate(authConfig.value))
			}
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
        // No service is built while the auth state still lists configurations. One has to be
        // chosen through selectApplicationConfiguration first.
        if (sdkConfig == null || value == null || value.configurations.isNotEmpty()) return@combine Var()
        val apiService = LunaApi(config = sdkConfig)
        return@combine Var(ApiService(sdkConfig, value, apiService.httpClient))
	}.stateIn(scope, SharingStarted.Lazily, Var())

	val buildings: StateFlow<Var<List<Entity>>> = apiService.flatMapLatestValue { apiService ->
		flowOf(apiService.findBuildings())
	}.flatten().distinctUntilChanged().stateIn(scope, SharingStarted.Lazily, Var())

	val geofences: StateFlow<Var<List<LunaGeofence>>> = buildings.map { buildings ->
		Var(buildings.value?.map { building -> LunaGeofence(building) }, buildings.isAwaiting, buildings.error)
	}.distinctUntilChanged().stateIn(scope, SharingStarted.Lazily, Var())

	val geofencesWithDistance: StateFlow<Var<List<GeofenceWithDistance>>> = geofences.flatMapLatestValue { geofences ->
		locationManager.locationWithSignificantChanges.flatMapLatest { location ->
			flowOf(geofences.map { geofence -> GeofenceWithDistance(geofence, location) })
		}
	}
    .distinctUntilChanged()
    .stateIn(scope, SharingStarted.Lazily, Var())

	/**
	 * A building counts as current when its id.id matches the id of a region the location manager
	 * reports as current.
	 */
	val currentBuildings: StateFlow<Var<List<Entity>>> = buildings.flatMapLatestValue { buildings ->
		locationManager.currentRegions.flatMapLatest { regions ->
			flowOf(buildings.filter { building -> regions.any { region -> region.id == building.id.id } })
		}
	}.distinctUntilChanged().stateIn(scope, SharingStarted.Lazily, Var())

	/**
	 * UI convenience data.
	 */
	val currentBuilding: StateFlow<Var<Entity>> = currentBuildings.mapValue { it.firstOrNull() }
		.distinctUntilChanged()
		.stateIn(scope, SharingStarted.Lazily, Var())
	/**
	 * A current building wins. Otherwise the saved default building ID is looked up in the loaded
	 * buildings, giving an empty Var if it is unset or not found.
	 */
	val defaultBuilding: StateFlow<Var<Entity>> = currentBuilding.flatMapLatest {
		if (it.value != null) return@flatMapLatest flowOf(it)
		settingsManager.settings.flatMapLatestValue { settings ->
			settings.defaultBuilding?.id?.let { defaultBuildingID ->
				buildings.flatMapLatestValue { buildings ->
					flowOf(buildings.find { building -> building.id.id == defaultBuildingID })
				}
			} ?: flowOf(Var())
		}.flatten()
	}.distinctUntilChanged().stateIn(scope, SharingStarted.Eagerly, Var())

    val lastSelectedBuilding: StateFlow<Var<Entity>> = settingsManager.settings.flatMapLatestValue { settings ->
        settings.lastSelectedBuilding?.id?.let { lastSelectedBuildingID ->
            buildings.flatMapLatestValue { buildings ->
                flowOf(buildings.find { building -> building.id.id == lastSelectedBuildingID })
            }
        } ?: flowOf(Var())
    }.distinctUntilChanged().flatten().stateIn(scope, SharingStarted.Eagerly, Var())

	val geocontext: StateFlow<Var<Geocontext>> = buildings.flatMapLatestValue { buildings ->
        println(buildings)
		// Only non-null locations that report isValid produce a Geocontext.
		locationManager.locationWithSignificantChanges
			.filterNotNull()
			.filter { location -> location.isValid }
			.flatMapLatest { location ->
				flowOf(Geocontext(location, buildings))
			}
	}.distinctUntilChanged().stateIn(scope, SharingStarted.Eagerly, Var())

    val locationContext: StateFlow<Var<LocationContext>> = apiService.flatMapLatestValue { apiService ->
        settingsManager.locationSharing.flatMapLatestValue { locationSharing ->
            flowOf(apiService.findLocationContext(locationSharing))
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
		authConfig.value = Identity(conf)
	}

	fun start() {
		LunaLogger.log("LunaSDK.start")
		val config = LunaSDKConfig.get()
		if (config == null) {
			print("No Luna SDK config found.")
		} else {
			start(config)
		}
	}

	fun start(config: LunaSDKConfig) {
		LunaLogger.log("LunaSDK.start: $config")
		// Read before overwriting, so a repeated start with an equal config and existing auth
		// skips asking the delegate to authenticate again.
		val prevConfig = _sdkConfig.value
		_sdkConfig.value = config
		config.save()
		if (authConfig.value != null && prevConfig == config) {
			println("LunaSDK is already initialized.")
		} else {
			delegate.onLunaSDKAuthenticate()
		}
	}

	/**
	 * Supplies credentials directly, so the delegate is never asked to authenticate.
	 */
	fun start(config: LunaSDKConfig, authToken: String, email: String) {
		LunaLogger.log("LunaSDK.start \n Config $config \n Auth token: *** \n Email: $email")
		_sdkConfig.value = config
		config.save()
		val conf = AuthConfig(authToken, email)
		authConfig.value = Identity(conf)
	}

	fun removeDelegate() {
		_delegate = null
	}

	fun terminate() {
		LunaLogger.log("LunaSDK.terminate")
		LunaSDKConfig.delete()
		_sdkConfig.value = null
		authConfig.value = null
		locationManager.stopMonitoringAllGeofences()
		// Captured once so both callbacks reach the same delegate. The getter throws if none is
		// set, and by then the state above is already cleared.
		val currentDelegate = delegate
		currentDelegate.onLunaSDKStopIPS()
		currentDelegate.onLunaSDKTerminated()
	}

	/**
	 * An unknown id is ignored.
	 */
	fun selectApplicationConfiguration(id: String) {
		authState.value.value?.configurations?.find { it.id == id }?.let { configuration ->
			selectApplicationConfiguration(configuration)
		}
	}

	fun selectApplicationConfiguration(configuration: ApplicationConfiguration) {
		// Does nothing until a config has been set by start.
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

	fun observeDefaultBuilding(onEach: (Entity?, Boolean, Throwable?) -> Unit, onCompletion: (Throwable?) -> Unit): Cancellable = defaultBuilding.collect(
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
		val currentState = authState.value
		// A state that is already awaiting means a request is in flight, so the delegate is not
		// asked again.
		if (!currentState.isAwaiting) {
			delegate.onLunaSDKAuthenticate()
		}
		// Wait for the next settled auth state after the current one
		return authState.first { it !== currentState && !it.isAwaiting }
	}

	fun getCurrentTimestamp(): Instant {
		return Clock.System.now()
	}
}
