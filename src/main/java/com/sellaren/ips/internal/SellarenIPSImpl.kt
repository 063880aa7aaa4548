/*
 * Builds the SDK's core object from a Configuration, creating a positioning controller, a zone
 * tracker, an analytics reporter, a component registry, a power mode engine and a wayfinding API
 * during construction. The positioning controller is either a mock driven by a
 * MockPositioningProvider or a real engine, optionally combined with an Android fallback engine,
 * and it shares the zone data source, the main thread handler and the analytics reporter. Errors
 * from positioning and from zone loading reach status listeners through one Broadcaster. start and
 * stop run under the object's monitor and bring the parts up and down in mirrored order, while app
 * state changes and the high performance flag drive the power mode engine and the positioning
 * controller.
 */
package com.sellaren.ips.internal

import android.app.Notification
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import com.sellaren.ips.ApiKey
import com.sellaren.ips.MapKey
import com.sellaren.ips.PositioningApi
import com.sellaren.ips.SellarenIPS
import com.sellaren.ips.SellarenIPSError
import com.sellaren.ips.Subscription
import com.sellaren.ips.WayfindingApi
import com.sellaren.ips.ZoneDetectionApi
import com.sellaren.ips.exceptions.WayfindingNotEnabledException
import com.sellaren.ips.exceptions.ZoneDetectionNotEnabledException
import com.sellaren.ips.internal.obfuscated.AnalyticsReporterManager
import com.sellaren.ips.internal.obfuscated.AnalyticsReporterManagerImpl
import com.sellaren.ips.internal.obfuscated.AndroidEngine
import com.sellaren.ips.internal.obfuscated.AppState
import com.sellaren.ips.internal.obfuscated.Broadcaster
import com.sellaren.ips.internal.obfuscated.ComponentRegistry
import com.sellaren.ips.internal.obfuscated.ContextHolder
import com.sellaren.ips.internal.obfuscated.CoroutineHolder
import com.sellaren.ips.internal.obfuscated.DataLoggerAndroid
import com.sellaren.ips.internal.obfuscated.DeviceInfoProvider
import com.sellaren.ips.internal.obfuscated.Feature
import com.sellaren.ips.internal.obfuscated.FeatureSet
import com.sellaren.ips.internal.obfuscated.GrayLoggerAdapter
import com.sellaren.ips.internal.obfuscated.GrayLoggerProvider
import com.sellaren.ips.internal.obfuscated.HeadingEstimatorFactory
import com.sellaren.ips.internal.obfuscated.IntervalTimer
import com.sellaren.ips.internal.obfuscated.LogCallbacks
import com.sellaren.ips.internal.obfuscated.LogRecordTime
import com.sellaren.ips.internal.obfuscated.Log
import com.sellaren.ips.internal.obfuscated.LoggingPositioningListener
import com.sellaren.ips.internal.obfuscated.MapKeyLoader
import com.sellaren.ips.internal.obfuscated.MotionSensorHeadingEstimator
import com.sellaren.ips.internal.obfuscated.NetworkInfo
import com.sellaren.ips.internal.obfuscated.PositioningController
import com.sellaren.ips.internal.obfuscated.NavFilterPositioningEngine
import com.sellaren.ips.internal.obfuscated.PowerMode
import com.sellaren.ips.internal.obfuscated.PowerModeEvent
import com.sellaren.ips.internal.obfuscated.SdkVersion
import com.sellaren.ips.internal.obfuscated.SellarenWayfindingApi
import com.sellaren.ips.internal.obfuscated.SettingSources
import com.sellaren.ips.internal.obfuscated.ZoneApiConfig
import com.sellaren.ips.internal.obfuscated.ZoneApiService
import com.sellaren.ips.internal.obfuscated.ZoneDetectionManager
import com.sellaren.ips.internal.obfuscated.ZoneProviderServer
import com.sellaren.ips.internal.obfuscated.ZoneSessionHandler
import com.sellaren.ips.internal.obfuscated.ZoneTracker
import com.sellaren.ips.internal.obfuscated.ApiClient
import com.sellaren.ips.internal.obfuscated.toSubscription
import com.sellaren.ips.internal.obfuscated.toUuid
import com.sellaren.ips.mocking.MockPositioningProvider

/**
 * Properties and the init block run in declaration order, so each one may only use those declared
 * above it. Keep dataSource, sessionComponent and positioningListener ahead of positioningApi, and
 * serviceFactory ahead of its users.
 */
internal class SellarenIPSImpl(
    private val context: Context,
    private val configuration: Configuration
) : SellarenIPS {

    /**
     * The customer id is parsed from the API key. A null key, or one that does not parse, leaves
     * an empty name; the init block logs that as an invalid key, and the empty name is still
     * passed on to the logger and the analytics reporter.
     */
    private val apiKeyName = configuration.apiKey?.let { CustomerIdKt.toCustomerIdOrNull(it) } ?: ""
    private val apiKeyValue = configuration.apiKey?.value ?: ""

    /**
     * Wraps a Handler on the main looper, and this one instance is shared by the zone API, the
     * positioning controllers and the positioning error listener.
     */
    private val mainThreadExecutor = WrappedMainThreadHandler(Handler(Looper.getMainLooper()))
    /**
     * Holds every registered status listener; both positioning errors and zone loading errors are
     * dispatched through it.
     */
    private val statusListeners = Broadcaster<SellarenIPS.StatusListener>()
    /**
     * One SettingSources instance is shared by the power mode engine, the heading estimator
     * factory and the positioning engine factory.
     */
    private val configurations = SettingSources()
    /**
     * This engine receives power mode changes, app state updates and start/stop calls from this
     * class, and the component registry is given the same instance.
     */
    private val powerModeController = ComponentFactory(context, configurations, GrayLoggerProvider.logger()).createEngine()
    /**
     * Writes through the shared DataLoggerAndroid instance and is attached to whichever
     * positioning controller createPositioningApi builds.
     */
    private val positioningListener = createEventTracker()
    private val dataSource = createDataSource()

    /**
     * The same ZoneDetectionManager serves this API and the positioning controllers; its error
     * callback reports FailedToLoadZoneDetectionData to the status listeners.
     */
    private val zoneDetectionApi = ZoneDetectionApiImpl(
        handler = mainThreadExecutor,
        zoneDetectionManager = dataSource,
        onErrorCallback = { notifyListenersOfZoneError() }
    )

    private val sessionComponent = createSessionComponent()
    /**
     * Typed as the concrete PositioningController here, while positioning() returns it only as
     * PositioningApi.
     */
    val positioningApi = createPositioningApi()
    /**
     * Callbacks are routed to onAppStateChanged, and start() and stop() start and stop this
     * tracker.
     */
    private val appStateObserver = AppStateTracker { appState -> onAppStateChanged(appState) }

    private val serviceFactory = MapKeyLoader(
        networkInfo = NetworkInfo.Builder(context).build(),
        logger = GrayLoggerProvider.logger()
    )
    /**
     * Created whether or not enabledWayfinding is set; the flag is checked only when wayfinding()
     * is called.
     */
    private val wayfindingApi = SellarenWayfindingApi(positioningApi, configuration.mapKeys, serviceFactory)

    /**
     * terminate unsubscribes every entry held here.
     */
    private val subscriptions = mutableListOf<Subscription>()

    /**
     * Read and written only inside the monitor in start and stop, so a repeated start or stop does
     * nothing until the other one runs.
     */
    private var started = false

    /**
     * Keeps the requested mode even while stopped, so start can apply it; only
     * enableHighPerformance and disableHighPerformance change it.
     */
    private var highPerformance = false

    init {
        // A message is emitted only when its level is at least Log.minLevel and minLevel is
        // nonzero, so a zero minLevel silences every log call of this form in the class.
        val infoLevel = Log.levels.info
        if (infoLevel >= Log.minLevel && Log.minLevel != 0) {
            Log.callback(infoLevel, Log.tag, "Initializing")
        }
        SdkVersion.version = BuildInfo.sdkVersion()
        if (apiKeyName.isEmpty()) {
            val errorLevel = Log.levels.error
            if (errorLevel >= Log.minLevel && Log.minLevel != 0) {
                Log.callback(errorLevel, Log.tag, "API Key is invalid")
            }
        }
        registerMapKeys()
    }

    /**
     * Declared after the init block, so it is built last.
     */
    private val componentRegistry = createComponentRegistry()

    private fun createPositioningApi(): PositioningController {
        // Only onError is overridden, and it hands dispatch to mainThreadExecutor through
        // runNowOrPost rather than dispatching directly on the engine's calling thread.
        val errorListener = object : SellarenIPS.StatusListener {
            override fun onError(error: SellarenIPSError) {
                mainThreadExecutor.runNowOrPost {
                    statusListeners.dispatch { listener -> listener.onError(error) }
                }
            }
        }
        // A configured mock provider takes priority over every real engine option, including
        // useAndroidFallback.
        val provider = configuration.mockPositioningProvider
        val positioningController = if (provider != null) {
            createMockPositioningApi(provider, errorListener)
        } else {
            createPositioningApiWithListener(errorListener)
        }

        // The logging listener is attached whichever controller variant was built.
        positioningController.addListener(positioningListener)
        return positioningController
    }

    private fun createMockPositioningApi(
        provider: MockPositioningProvider,
        statusListener: SellarenIPS.StatusListener
    ): MockPositioningController {
        // Besides the zone data source, the mock controller gets a FirstMapService for the first
        // map key, or null when no keys are configured.
        return MockPositioningController(provider, statusListener, mainThreadExecutor, dataSource, createFirstMapService())
    }

    private fun createPositioningApiWithListener(
        statusListener: SellarenIPS.StatusListener
    ): PositioningController {
        // One heading estimator is built here and shared by the core engine and, when the fallback
        // is on, the Android engine.
        val headingEstimator = HeadingEstimatorFactory.create(configurations)
        val positioningCore = createPositioningCore(headingEstimator, statusListener)

        // With the fallback on, the core engine and the Android engine are combined in a
        // HybridPositioningEngine that also writes to the shared data logger; otherwise the core
        // alone is wrapped in NavigationPositioningController.
        if (configuration.useAndroidFallback) {
            val androidApi = createSessionLogger(headingEstimator)
            return HybridPositioningEngine(positioningCore, androidApi, mainThreadExecutor, dataSource, DataLoggerAndroid.getInstance(), sessionComponent)
        }
        return NavigationPositioningController(positioningCore, mainThreadExecutor, dataSource, sessionComponent)
    }

    private fun createPositioningCore(
        headingEstimator: MotionSensorHeadingEstimator,
        statusListener: SellarenIPS.StatusListener
    ): NavFilterPositioningEngine {
        // The engine gets both the parsed customer name and the raw key value, all map keys, and
        // the status listener through which it reports errors.
        return PositioningEngineFactory.INSTANCE.createEngine(context, apiKeyName, apiKeyValue, configuration.mapKeys, statusListener,
            powerModeController, headingEstimator, configurations, mainThreadExecutor, GrayLoggerProvider.logger())
    }

    private fun createSessionLogger(headingEstimator: MotionSensorHeadingEstimator): AndroidEngine {
        // androidFallbackIntervalMs, 4000 by default, is passed through unchanged.
        return AndroidPositioningEngine(context, this.configuration.androidFallbackIntervalMs, mainThreadExecutor,
            DataLoggerAndroid.getInstance(), headingEstimator)
    }

    private fun createDataSource(): ZoneDetectionManager {
        return buildDataSource()
    }

    private fun buildDataSource(): ZoneDetectionManager {
        // The config and the context holder are shared by the request path and the session
        // handler. Both run on a CoroutineHolder created for this data source alone, separate from
        // the one the analytics reporter gets.
        val config = ZoneApiConfig(apiKeyValue)
        val scope = CoroutineHolder()
        val contextHolder = ContextHolder(context)
        val apiRequestHelper = ZoneProviderServer(ZoneApiService(config), scope, contextHolder)

        val sessionHandler = ZoneSessionHandler(
            scope = scope,
            contextHolder = contextHolder,
            config = config
        )
        return ZoneTracker(apiRequestHelper, sessionHandler)
    }

    private fun createSessionComponent(): AnalyticsReporterManager {
        val scope = CoroutineHolder()
        val build = DeviceInfoProvider.deviceInfo(context)
        val features = mutableListOf<Feature>()
        // Features are added in a fixed order from the configuration flags; for example, zone
        // detection and wayfinding on with the fallback off yields [ZoneDetection, Wayfinding].
        if (configuration.enableZoneDetection) features.add(Feature.ZoneDetection)
        if (configuration.useAndroidFallback) features.add(Feature.AndroidFallback)
        if (configuration.enabledWayfinding) features.add(Feature.Wayfinding)

        // The customer name is converted with toUuid, and the sdkVersion argument receives
        // Build.VERSION.SDK_INT, the device's Android API level, as text.
        return AnalyticsReporterManagerImpl(
            coroutineHolder = scope,
            customerId = apiKeyName.toUuid(),
            deviceInfo = build,
            featureSet = FeatureSet(features.toList()),
            sdkVersion = Build.VERSION.SDK_INT.toString(),
            mapKeys = configuration.mapKeys,
            apiKey = apiKeyValue
        )
    }

    private fun createComponentRegistry(): ComponentRegistry {
        // Passed as a lambda, so the log directory is looked up each time the registry calls it
        // rather than once at construction.
        val logRoot = { DataLoggerAndroid.logDir(context) }

        return ComponentRegistry(
            logRoot = logRoot,
            dataLogger = DataLoggerAndroid.getInstance(),
            powerModeController = powerModeController
        )
    }

    private fun createEventTracker(): LoggingPositioningListener {
        return LoggingPositioningListener(DataLoggerAndroid.getInstance())
    }

    override fun addStatusListener(statusListener: SellarenIPS.StatusListener): Subscription {
        // Returns the Broadcaster registration converted to a Subscription, which becomes the
        // caller's handle for this listener.
        return this.statusListeners.register(statusListener).toSubscription()
    }


    private fun createFirstMapService(): MockLoadSource? {
        // Only the first map key gets a FirstMapService, but its ApiClient receives every key's
        // value.
        return if (configuration.mapKeys.isNotEmpty()) {
            FirstMapService(
                mapKey = configuration.mapKeys.first(),
                apiClient = ApiClient(
                    apiKey = apiKeyValue,
                    mapKeys = configuration.mapKeys.map { it.value },
                    contextHolder = ContextHolder(context),
                    networkInfo = NetworkInfo.Builder(context).build(),
                    requestTimeoutProvider = IntervalTimer()
                ),
                logger = GrayLoggerAdapter(GrayLoggerProvider.logger())
            )
        } else null
    }

    private fun registerMapKeys() {
        // Sets up the shared logger with the customer name, all map key values, the device id, the
        // build version source and log callbacks; it is called once, from the init block.
        GrayLoggerProvider.init(
            customerId = apiKeyName,
            mapKeys = configuration.mapKeys.map { it.value },
            deviceId = DeviceInfoProvider.deviceId(context),
            versionSource = BuildInfo.versionSource(),
            callbacks = LogCallbacks(context)
        )
    }

    private fun applyPowerMode(powerMode: PowerMode) {
        // The change is recorded as a PowerModeEvent stamped with a new LogRecordTime before the
        // engine switches modes.
        DataLoggerAndroid.getInstance().log(PowerModeEvent(LogRecordTime(), powerMode))
        powerModeController.setPowerMode(powerMode)
    }

    private fun onAppStateChanged(state: AppState) {
        // The power engine sees the new state first. UNDEFINED is handled like FOREGROUND, and any
        // other state reaches only the power engine.
        powerModeController.updateAppState(state)
        when (state) {
            AppState.FOREGROUND, AppState.UNDEFINED -> positioningApi.onForeground()
            AppState.BACKGROUND -> positioningApi.onBackground()
            else -> { }
        }
    }

    fun enableHighPerformance() {
        // A repeated call does nothing. When stopped, the mode is still applied to the engine, and
        // start applies it again.
        if (highPerformance) return

        val level = Log.levels.info
        if (level >= Log.minLevel && Log.minLevel != 0) {
            Log.callback(level, Log.tag, "Entering High Performance mode")
        }

        applyPowerMode(PowerMode.HIGH_PERFORMANCE)

        highPerformance = true
    }

    fun disableHighPerformance() {
        // Mirrors enableHighPerformance; leaving high performance selects POWER_SAVE, the same
        // mode start applies when the flag is clear.
        if (!highPerformance) return

        val level = Log.levels.info
        if (level >= Log.minLevel && Log.minLevel != 0) {
            Log.callback(level, Log.tag, "Exiting High Performance mode")
        }

        applyPowerMode(PowerMode.POWER_SAVE)

        highPerformance = false
    }

    fun terminate() {
        val level = Log.levels.info
        if (level >= Log.minLevel && Log.minLevel != 0) {
            Log.callback(level, Log.tag, "Terminating")
        }
        // Releases the positioning controller, then drops the held subscriptions, and shuts down
        // the shared logger last.
        this.positioningApi.release()
        subscriptions.forEach { it.unsubscribe() }
        shutdownServices()
    }

    private fun shutdownServices() {
        GrayLoggerProvider.shutdown()
    }

    override fun positioning(): PositioningApi = positioningApi

    override fun start() {
        // Locking on this makes concurrent start and stop calls run one at a time.
        synchronized(this) {
            if (!this.started) {
                val level = Log.levels.info
                if (level >= Log.minLevel && Log.minLevel != 0) {
                    Log.callback(level, Log.tag, "Starting")
                }
                this.started = true

                // The session's data log opens first, so the positioning engine's start uploads
                // the files of earlier sessions and the app state is logged.
                this.componentRegistry.start()
                this.sessionComponent.start()

                // The power engine starts before the positioning controller, and the app state
                // tracker starts after both.
                this.powerModeController.start()
                this.positioningApi.start()
                this.appStateObserver.start()

                // Applies the mode chosen while stopped, so enableHighPerformance called before
                // start still takes effect; a fresh instance starts in POWER_SAVE.
                applyPowerMode(
                    if (highPerformance) PowerMode.HIGH_PERFORMANCE
                    else PowerMode.POWER_SAVE
                )
            }
        }
    }

    override fun startAsForegroundService() {
        // This class throws here on every call.
        throw UnsupportedOperationException("Only implemented in SellarenIPSProxy!")
    }

    override fun startInForeground() {
        throw UnsupportedOperationException("Only implemented in SellarenIPSProxy!")
    }

    override fun stop() {
        synchronized(this) {
            if (this.started) {
                val level = Log.levels.info
                if (level >= Log.minLevel && Log.minLevel != 0) {
                    Log.callback(level, Log.tag, "Stopping")
                }
                // Shutdown runs in the reverse of start's order: the tracker, the power engine and
                // positioning stop first, then the analytics reporter and the registry.
                this.started = false
                this.appStateObserver.stop()
                this.powerModeController.stop()
                this.positioningApi.stop()

                this.sessionComponent.stop()
                this.componentRegistry.stop()
            }
        }
    }

    @Throws(WayfindingNotEnabledException::class)
    override fun wayfinding(): WayfindingApi {
        // The flag is read from the live Configuration on each call, while wayfindingApi was built
        // at construction, so changing the var later affects only this check.
        if (!configuration.enabledWayfinding)
            throw WayfindingNotEnabledException()

        return wayfindingApi
    }

    @Throws(ZoneDetectionNotEnabledException::class)
    override fun zoneDetection(): ZoneDetectionApi {
        // As in wayfinding(), the flag is reread on each call, but zoneDetectionApi was already
        // built at construction.
        if (!configuration.enableZoneDetection)
            throw ZoneDetectionNotEnabledException()

        return zoneDetectionApi
    }

    /**
     * Mutable holder of the construction options. It is kept by reference, so values read during
     * construction fix the built components, while enabledWayfinding and enableZoneDetection are
     * reread by the accessors.
     */
    data class Configuration(
        var apiKey: ApiKey? = null,
        var enableZoneDetection: Boolean = false,
        var mockPositioningProvider: MockPositioningProvider? = null,
        var mapKeys: List<MapKey> = emptyList(),
        var logLevel: Int = 6,
        var useAndroidFallback: Boolean = false,
        var androidFallbackIntervalMs: Long = 4000L,
        var foregroundNotification: Notification? = null,
        var foregroundNotificationId: Int? = null,
        var enabledWayfinding: Boolean = false
    )

    private fun notifyListenersOfZoneError() {
        /**
         * Wired as the zone API's onErrorCallback; every registered status listener receives the
         * same FailedToLoadZoneDetectionData error.
         */
        statusListeners.dispatch { it.onError(SellarenIPSError.FailedToLoadZoneDetectionData) }
    }
}
