/*
 * Drives positioning by connecting sensor, BLE, step, application-state and heading sources to a
 * set of internal holders, and republishes their results through LocationPublisher. The
 * constructor builds the holders and seven fan-out listeners. Each fan-out walks a list of
 * suppliers, resolves each supplier to its current target when the event arrives, and forwards the
 * event to every non-null result. start subscribes to map-data changes and attaches the fan-outs
 * to the sensor manager, the motion estimator and the heading switcher; stop disposes the
 * subscriptions and detaches them. Each new map replaces the single-map manager and publishes a
 * new location source.
 */
package com.sellaren.ips.internal.obfuscated;

import com.sellaren.ips.Heading;
import com.sellaren.ips.Location;
import com.sellaren.ips.LocationAvailability;
import com.sellaren.ips.LocationSource;
import com.sellaren.ips.MapKey;
import com.sellaren.ips.SellarenLocationSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function0;
import kotlin.collections.CollectionsKt;

public abstract class PositioningEngine extends LocationPublisher implements NavFilterPositioningEngine {

    /**
     * Supplies BLE scans, raw sensor events, application state and step counts. Its sensor
     * capabilities are also read once, when the nav filter factory is built.
     */
    private final IpsComponents sensorManager;
    private final SingleMapManagerFactoryApi singleMapManagerFactory;
    private final PositioningMapDataSelector<String> positioningMapDataSelector;
    private final HeadingSwitcher headingSwitcher;
    private final MotionSensorHeadingEstimator motionSensorHeadingEstimator;
    /**
     * When true, map-data updates are moved to the main scheduler in start; the flag is also
     * passed into NavFilterFactory.
     */
    private final boolean observeLatest;
    /**
     * Passed unchanged to every single-map manager created on a map change.
     */
    private final boolean fusionEnabled;
    /**
     * These seven lists hold suppliers, not listeners, so each target is looked up every time an
     * event arrives, and a supplier that returns null is skipped for that event. The constructor
     * fills them once; their getters return the live lists, so the fan-outs read whatever the
     * lists contain at dispatch time.
     */
    private final List<Function0<BleScanListener>> bleScanCallbacks;
    private final List<Function0<SingleMapListener>> navFilterCallbacks;
    private final List<Function0<PositionListener>> sensorCallbacks;
    private final List<Function0<DistanceListener>> distanceCallbacks;
    private final List<Function0<HeadingListener>> headingCallbacks;
    private final List<Function0<ApplicationStateListener>> applicationStateCallbacks;
    private final List<Function0<StepListener>> stepCallbacks;

    private final NavFilterFactory navFilterFactory;
    private String currentMapKey;

    /**
     * Null until the first map data is applied. Holders reach it through suppliers, so they see
     * each replacement instead of the null present at construction.
     */
    private SingleMapManagerInterface singleMapManager;
    /**
     * Also null until the first map, and rebuilt on every map change.
     */
    private LocationSource locationSource;

    /**
     * Holds the map-data subscription made in start plus any added through addLoadSubscription;
     * stop disposes all of them and empties the list.
     */
    private final List<LoadSubscription> loadSubscriptions;

    private final MapDataHolder mapDataHolder;
    private final SensorHolder sensorHolder;
    private final LocationHolder locationHolder;
    private final SingleMapHolder singleMapHolder;
    private final HeadingSwitchHolder headingSwitchHolder;
    /**
     * Declared as the interface but built as HeadingEstimator. Its current filter is read each
     * time a single-map manager is created.
     */
    private final HeadingEstimateSource headingEstimateSource;
    private final ClockHolder clockHolder;
    private final NavFilterEngineHolder navFilterEngine;

    private final PositionListener sensorListener;
    private final SingleMapListener navFilterListener;
    private final DistanceListener distanceListener;
    private final HeadingListener headingListener;
    private final ApplicationStateListener applicationStateListener;
    private final BleScanListener bleScanListener;
    private final StepListener stepListener;

    /**
     * Bridge constructor for Kotlin default arguments. For example, a mask of 0x100 makes a new
     * ClockSource replace the timeProvider argument, while a mask of 0 keeps the argument. No
     * other bit changes anything here.
     */
    public PositioningEngine(IpsComponents sensorManager,
                             SingleMapManagerFactoryApi singleMapManagerFactory,
                             PositioningMapDataSelector<String> positioningMapDataSelector,
                             HeadingSwitcher headingSwitcher,
                             MotionSensorHeadingEstimator motionSensorHeadingEstimator,
                             MainThreadDispatcher mainThreadHandler,
                             boolean observeLatest,
                             boolean fusionEnabled,
                             TimeProvider timeProvider,
                             int defaultsMask,
                             DefaultConstructorMarker marker) {
        // Bit 0x100 marks the time provider as omitted
        this(sensorManager, singleMapManagerFactory, positioningMapDataSelector, headingSwitcher, motionSensorHeadingEstimator,
                mainThreadHandler, observeLatest, fusionEnabled, (defaultsMask & 0x100) != 0 ? new ClockSource() : timeProvider);
    }

    public PositioningEngine(IpsComponents sensorManager,
                             SingleMapManagerFactoryApi singleMapManagerFactory,
                             PositioningMapDataSelector<String> positioningMapDataSelector,
                             HeadingSwitcher headingSwitcher,
                             MotionSensorHeadingEstimator motionSensorHeadingEstimator,
                             MainThreadDispatcher mainThreadHandler,
                             boolean observeLatest,
                             boolean fusionEnabled,
                             TimeProvider timeProvider) {
        // The dispatcher goes only to LocationPublisher; this class keeps no reference to it.
        super(mainThreadHandler);

        Intrinsics.checkParameterIsNotNull(sensorManager, "sensorManager");
        Intrinsics.checkParameterIsNotNull(singleMapManagerFactory, "singleMapManagerFactory");
        Intrinsics.checkParameterIsNotNull(positioningMapDataSelector, "positioningMapDataSelector");
        Intrinsics.checkParameterIsNotNull(headingSwitcher, "headingSwitcher");
        Intrinsics.checkParameterIsNotNull(motionSensorHeadingEstimator, "motionSensorHeadingEstimator");
        Intrinsics.checkParameterIsNotNull(mainThreadHandler, "mainThreadHandler");
        Intrinsics.checkParameterIsNotNull(timeProvider, "timeProvider");

        this.sensorManager = sensorManager;
        this.singleMapManagerFactory = singleMapManagerFactory;
        this.positioningMapDataSelector = positioningMapDataSelector;
        this.headingSwitcher = headingSwitcher;
        this.motionSensorHeadingEstimator = motionSensorHeadingEstimator;
        this.observeLatest = observeLatest;
        this.fusionEnabled = fusionEnabled;

        bleScanCallbacks = new ArrayList<>();
        navFilterCallbacks = new ArrayList<>();
        sensorCallbacks = new ArrayList<>();
        distanceCallbacks = new ArrayList<>();
        headingCallbacks = new ArrayList<>();
        applicationStateCallbacks = new ArrayList<>();
        stepCallbacks = new ArrayList<>();

        // Built once, so sensor capabilities are fixed at construction and not read again for
        // later maps.
        navFilterFactory = new NavFilterFactory(observeLatest, sensorManager.getSensorCapabilities());
        // Stays empty until the first map is applied, then holds the key of the most recent map.
        currentMapKey = "";

        loadSubscriptions = new ArrayList<>();

        mapDataHolder = new MapDataHolder(positioningMapDataSelector);

        sensorHolder = new SensorHolder(sensorManager);

        // The two suppliers let LocationHolder read the manager and the location source as they
        // change, instead of capturing the nulls present now. EngineListener receives its heading,
        // location, availability and zone results and forwards them into this publisher. The same
        // time provider goes to the heading estimator and the clock holder below, so they all
        // share one clock.
        locationHolder = new LocationHolder(new Function0<SingleMapManagerInterface>() {
            @Override
            public SingleMapManagerInterface invoke() {
                return PositioningEngine.this.getSingleMapManager();
            }
        }, new Function0<LocationSource>() {
            @Override
            public LocationSource invoke() {
                LocationSource locationSource;
                locationSource = PositioningEngine.this.getLocationSource();
                return locationSource;
            }
        }, new EngineListener(), timeProvider);

        // SingleMapHolder also reads the manager lazily, so it needs no update when a new map
        // swaps the manager.
        singleMapHolder = new SingleMapHolder(new Function0<SingleMapManagerInterface>() {
            @Override
            public SingleMapManagerInterface invoke() {
                return PositioningEngine.this.getSingleMapManager();
            }
        });
        headingSwitchHolder = new HeadingSwitchHolder(headingSwitcher, motionSensorHeadingEstimator);
        headingEstimateSource = new HeadingEstimator(timeProvider);
        clockHolder = new ClockHolderImpl(timeProvider);
        // The nav filter engine holder reads the manager through a supplier as well and shares the
        // clock holder created just above.
        navFilterEngine = new NavFilterEngineHolderImpl(new Function0<SingleMapManagerInterface>() {
            @Override
            public SingleMapManagerInterface invoke() {
                return PositioningEngine.this.getSingleMapManager();
            }
        }, clockHolder);

        // The order of suppliers sets the order in which targets receive each event. BLE scans go
        // first to the map data holder, then to the single-map holder, then to the clock holder's
        // BLE listener.
        bleScanCallbacks.addAll(Arrays.asList(
                new Function0<BleScanListener>() {
                    @Override
                    public BleScanListener invoke() {
                        return PositioningEngine.this.getMapDataHolder();
                    }
                },
                new Function0<BleScanListener>() {
                    @Override
                    public BleScanListener invoke() {
                        return PositioningEngine.getSingleMapHolder(PositioningEngine.this);
                    }
                },
                new Function0<BleScanListener>() {
                    @Override
                    public BleScanListener invoke() {
                        return PositioningEngine.getClockHolder(PositioningEngine.this).getBleScanListener();
                    }
                }
        ));
        // Nav filter events go in order to the heading switch holder, the location holder, the
        // sensor holder, the heading estimator and the clock holder's map listener. So within one
        // pass, HeadingEstimator sees each location after LocationHolder has.
        navFilterCallbacks.addAll(Arrays.asList(
                new Function0<SingleMapListener>() {
                    @Override
                    public SingleMapListener invoke() {
                        return PositioningEngine.getHeadingSwitchHolder(PositioningEngine.this);
                    }
                },
                new Function0<SingleMapListener>() {
                    @Override
                    public SingleMapListener invoke() {
                        return PositioningEngine.getLocationHolder(PositioningEngine.this);
                    }
                },
                new Function0<SingleMapListener>() {
                    @Override
                    public SingleMapListener invoke() {
                        return PositioningEngine.getSensorHolder(PositioningEngine.this);
                    }
                },
                new Function0<SingleMapListener>() {
                    @Override
                    public SingleMapListener invoke() {
                        return PositioningEngine.getHeadingEstimateSource(PositioningEngine.this);
                    }
                },
                new Function0<SingleMapListener>() {
                    @Override
                    public SingleMapListener invoke() {
                        return PositioningEngine.getClockHolder(PositioningEngine.this).getSingleMapListener();
                    }
                }

        ));
        // Raw sensor events go to the heading switch holder, then the single-map holder, then the
        // clock holder's position listener.
        sensorCallbacks.addAll(Arrays.asList(
                new Function0<PositionListener>() {
                    @Override
                    public PositionListener invoke() {
                        return PositioningEngine.getHeadingSwitchHolder(PositioningEngine.this);
                    }
                },
                new Function0<PositionListener>() {
                    @Override
                    public PositionListener invoke() {
                        return PositioningEngine.getSingleMapHolder(PositioningEngine.this);
                    }
                },
                new Function0<PositionListener>() {
                    @Override
                    public PositionListener invoke() {
                        return PositioningEngine.getClockHolder(PositioningEngine.this).getPositionListener();
                    }
                }

        ));
        // Distance and timestamp updates from the motion estimator go only to the heading switch
        // holder and the single-map holder.
        distanceCallbacks.addAll(Arrays.asList(
                new Function0<DistanceListener>() {
                    @Override
                    public DistanceListener invoke() {
                        return PositioningEngine.getHeadingSwitchHolder(PositioningEngine.this);
                    }
                },
                new Function0<DistanceListener>() {
                    @Override
                    public DistanceListener invoke() {
                        return PositioningEngine.getSingleMapHolder(PositioningEngine.this);
                    }
                }
        ));
        // Heading estimates from the switcher go only to LocationHolder; application state and
        // native step counts below go only to SingleMapHolder.
        headingCallbacks.addAll(CollectionsKt.listOf(new Function0<HeadingListener>() {
            @Override
            public HeadingListener invoke() {
                return PositioningEngine.getLocationHolder(PositioningEngine.this);
            }
        }));
        applicationStateCallbacks.addAll(CollectionsKt.listOf(new Function0<ApplicationStateListener>() {
            @Override
            public ApplicationStateListener invoke() {
                return PositioningEngine.getSingleMapHolder(PositioningEngine.this);
            }
        }));
        stepCallbacks.addAll(CollectionsKt.listOf(new Function0<StepListener>() {
            @Override
            public StepListener invoke() {
                return PositioningEngine.getSingleMapHolder(PositioningEngine.this);
            }
        }));

        // Each fan-out below follows one pattern: it reads its list through the getter, invokes
        // each supplier, and calls the same method on the result if that result is not null. An
        // exception thrown by one target leaves the loop, so targets later in the list miss that
        // event.
        bleScanListener = new BleScanListener() {
            @Override
            public void onBleScan(BleScan bleScan) {
                Intrinsics.checkParameterIsNotNull(bleScan, "bleScan");
                for (Function0<BleScanListener> it : PositioningEngine.this.getBleScanCallbacks()) {
                    BleScanListener listener = it.invoke();
                    if (listener != null) {
                        listener.onBleScan(bleScan);
                    }
                }
            }
        };

        // Each of the six sensor callbacks forwards its argument unchanged, in list order, to the
        // targets supplied by sensorCallbacks.
        sensorListener = new PositionListener() {
            @Override
            public void onMotionSensorState(StateUpdate motionSensorState) {
                Intrinsics.checkParameterIsNotNull(motionSensorState, "motionSensorState");

                for (Function0<PositionListener> it : PositioningEngine.this.getSensorCallbacks()) {
                    PositionListener listener = it.invoke();
                    if (listener != null) {
                        listener.onMotionSensorState(motionSensorState);
                    }
                }
            }

            @Override
            public void onSensorsReset() {

                for (Function0<PositionListener> it : PositioningEngine.this.getSensorCallbacks()) {
                    PositionListener listener = it.invoke();
                    if (listener != null) {
                        listener.onSensorsReset();
                    }
                }

            }

            @Override
            public void onMag(HeadingUpdate mag) {
                Intrinsics.checkParameterIsNotNull(mag, "mag");

                for (Function0<PositionListener> it : PositioningEngine.this.getSensorCallbacks()) {
                    PositionListener listener = it.invoke();
                    if (listener != null) {
                        listener.onMag(mag);
                    }
                }

            }

            @Override
            public void onGyro(PositionUpdate gyro) {
                Intrinsics.checkParameterIsNotNull(gyro, "gyro");

                for (Function0<PositionListener> it : PositioningEngine.this.getSensorCallbacks()) {
                    PositionListener listener = it.invoke();
                    if (listener != null) {
                        listener.onGyro(gyro);
                    }
                }

            }

            @Override
            public void onAcc(AccuracyUpdate acc) {
                Intrinsics.checkParameterIsNotNull(acc, "acc");

                for (Function0<PositionListener> it : PositioningEngine.this.getSensorCallbacks()) {
                    PositionListener listener = it.invoke();
                    if (listener != null) {
                        listener.onAcc(acc);
                    }
                }

            }

            @Override
            public void onPressure(ErrorUpdate pressure) {
                Intrinsics.checkParameterIsNotNull(pressure, "pressure");

                for (Function0<PositionListener> it : PositioningEngine.this.getSensorCallbacks()) {
                    PositionListener listener = it.invoke();
                    if (listener != null) {
                        listener.onPressure(pressure);
                    }
                }

            }
        };

        // Passed to every single-map manager at creation, so anything a manager reports through it
        // reaches the five nav filter targets in list order.
        navFilterListener = new SingleMapListener() {
            @Override
            public void onLocationUpdate(RawLocation location,
                          double entropy,
                          LocationStatus status,
                          NavFilterStatus navFilterStatus,
                          AvailabilityState locationAvailability,
                          double stepLength,
                          MotionType motionType,
                          LocationSourceType locationSource,
                          PositionVariabilityState positionVariabilityState) {
                Intrinsics.checkParameterIsNotNull(location, "location");
                Intrinsics.checkParameterIsNotNull(status, "status");
                Intrinsics.checkParameterIsNotNull(navFilterStatus, "navFilterStatus");
                Intrinsics.checkParameterIsNotNull(locationAvailability, "locationAvailability");
                Intrinsics.checkParameterIsNotNull(motionType, "motionType");
                Intrinsics.checkParameterIsNotNull(locationSource, "locationSource");
                Intrinsics.checkParameterIsNotNull(positionVariabilityState, "positionVariabilityState");

                for (Function0<SingleMapListener> it : PositioningEngine.this.getNavFilterCallbacks()) {
                    SingleMapListener listener = it.invoke();
                    if (listener != null) {
                        listener.onLocationUpdate(location,
                                entropy,
                                status,
                                navFilterStatus,
                                locationAvailability,
                                stepLength,
                                motionType,
                                locationSource,
                                positionVariabilityState);
                    }
                }

            }

            @Override
            public void onMotionType(MotionType motionType) {
                Intrinsics.checkParameterIsNotNull(motionType, "motionType");

                for (Function0<SingleMapListener> it : PositioningEngine.this.getNavFilterCallbacks()) {
                    SingleMapListener listener = it.invoke();
                    if (listener != null) {
                        listener.onMotionType(motionType);
                    }
                }

            }

            @Override
            public void onSettings(SettingSources settings) {
                Intrinsics.checkParameterIsNotNull(settings, "settings");

                for (Function0<SingleMapListener> it : PositioningEngine.this.getNavFilterCallbacks()) {
                    SingleMapListener listener = it.invoke();
                    if (listener != null) {
                        listener.onSettings(settings);
                    }
                }

            }

            // The estimate reaches HeadingEstimator, which stores it and uses it in the next
            // HeadingFilter it builds.
            @Override
            public void onNavFilterHeadingEstimate(NavFilterHeadingEstimate navFilterHeadingEstimate) {
                Intrinsics.checkParameterIsNotNull(navFilterHeadingEstimate, "navFilterHeadingEstimate");

                for (Function0<SingleMapListener> it : PositioningEngine.this.getNavFilterCallbacks()) {
                    SingleMapListener listener = it.invoke();
                    if (listener != null) {
                        listener.onNavFilterHeadingEstimate(navFilterHeadingEstimate);
                    }
                }

            }

            // Time and reset carry no object argument, so they need no null check and are
            // forwarded straight to each target.
            @Override
            public void onTimeUpdate(double time) {
                for (Function0<SingleMapListener> it : PositioningEngine.this.getNavFilterCallbacks()) {
                    SingleMapListener listener = it.invoke();
                    if (listener != null) {
                        listener.onTimeUpdate(time);
                    }
                }
            }

            @Override
            public void onReset() {
                for (Function0<SingleMapListener> it : PositioningEngine.this.getNavFilterCallbacks()) {
                    SingleMapListener listener = it.invoke();
                    if (listener != null) {
                        listener.onReset();
                    }
                }
            }
        };

        // Attached to the motion sensor heading estimator in startListening and detached in
        // stopListening.
        distanceListener = new DistanceListener() {
            @Override
            public void onMotionUpdate(long elapsedRealtime, double distance, double heading) {

                for (Function0<DistanceListener> it : PositioningEngine.this.getDistanceCallbacks()) {
                    DistanceListener listener = it.invoke();
                    if (listener != null) {
                        listener.onMotionUpdate(elapsedRealtime, distance, heading);
                    }
                }

            }

            @Override
            public void onTimestamp(double time) {
                for (Function0<DistanceListener> it : PositioningEngine.this.getDistanceCallbacks()) {
                    DistanceListener listener = it.invoke();
                    if (listener != null) {
                        listener.onTimestamp(time);
                    }
                }
            }
        };

        // Attached to the heading switcher; its only target is LocationHolder.
        headingListener = new HeadingListener() {
            @Override
            public void onHeadingEstimate(HeadingEstimate headingEstimate) {
                Intrinsics.checkParameterIsNotNull(headingEstimate, "headingEstimate");

                for (Function0<HeadingListener> it : PositioningEngine.this.getHeadingCallbacks()) {
                    HeadingListener listener = it.invoke();
                    if (listener != null) {
                        listener.onHeadingEstimate(headingEstimate);
                    }
                }

            }
        };

        // Attached to the sensor manager together with the BLE, sensor and step fan-outs.
        applicationStateListener = new ApplicationStateListener() {
            @Override
            public void onApplicationStateChanged(ApplicationState applicationState) {
                Intrinsics.checkParameterIsNotNull(applicationState, "applicationState");

                for (Function0<ApplicationStateListener> it : PositioningEngine.this.getApplicationStateCallbacks()) {
                    ApplicationStateListener listener = it.invoke();
                    if (listener != null) {
                        listener.onApplicationStateChanged(applicationState);
                    }
                }

            }
        };

        stepListener = new StepListener() {
            @Override
            public void onNativeStepCount(NativeStepCount nativeStepCount) {
                Intrinsics.checkParameterIsNotNull(nativeStepCount, "nativeStepCount");

                for (Function0<StepListener> it : PositioningEngine.this.getStepCallbacks()) {
                    StepListener listener = it.invoke();
                    if (listener != null) {
                        listener.onNativeStepCount(nativeStepCount);
                    }
                }

            }
        };

    }

    /**
     * Attaches an extra subscription whose lifetime ends at the next stop. One added after stop
     * stays in the list until the stop after that.
     */
    public final void addLoadSubscription(LoadSubscription subscription) {
        Intrinsics.checkParameterIsNotNull(subscription, "subscription");

        loadSubscriptions.add(subscription);
    }

    /**
     * Attaches the four sensor-manager fan-outs first, then the motion estimator and heading
     * switcher fan-outs. Only start calls this.
     */
    private void startListening() {
        sensorManager.addBleScanListener(bleScanListener);
        sensorManager.addSensorListener(sensorListener);
        sensorManager.addApplicationStateListener(applicationStateListener);
        sensorManager.addStepListener(stepListener);

        motionSensorHeadingEstimator.addListener(distanceListener);
        headingSwitcher.addListener(headingListener);
    }

    /**
     * Removes the same instances that startListening added, which is why the fan-outs are kept as
     * final fields rather than created per call.
     */
    private void stopListening() {
        sensorManager.removeBleScanListener(bleScanListener);
        sensorManager.removeSensorListener(sensorListener);
        sensorManager.removeApplicationStateListener(applicationStateListener);
        sensorManager.removeStepListener(stepListener);

        motionSensorHeadingEstimator.removeListener(distanceListener);
        headingSwitcher.removeListener(headingListener);
    }

    /**
     * Applies one map: replaces the manager, moves the motion estimator's base location, builds
     * and publishes a new location source, and records the key.
     */
    public void onPositioningMapDataChanged(PositioningMapDataSelector.KeyAndData<String> keyAndPositioningMapData) {
        Intrinsics.checkParameterIsNotNull(keyAndPositioningMapData, "keyAndPositioningMapData");

        String mapKeyToShow = keyAndPositioningMapData.getKey();
        MapData mapData = keyAndPositioningMapData.getPositioningMapData();
        // The building map supplies both the base location for the motion estimator and the name
        // and version placed in the new source's debug information.
        final MapBuilding mapBuilding = mapData.getBuildingMap();

        // The old manager is cleared first, so if create throws, the field is left null rather
        // than pointing at the previous map's manager.
        singleMapManager = null;
        // The heading estimator's current filter is passed in, and it may be null if no available
        // location has arrived yet.
        singleMapManager = singleMapManagerFactory
                .create(navFilterListener, navFilterFactory, mapData, fusionEnabled, headingEstimateSource.getHeadingFilter());

        motionSensorHeadingEstimator.setBaseLocation(mapBuilding.getBaseLocation());

        locationSource = new SellarenLocationSource(new MapKey(mapKeyToShow),
                new SellarenLocationSource.DebugInformation(mapBuilding.getMapInfo().getMapName(), mapBuilding.getMapInfo().getMapVersion()));

        currentMapKey = mapKeyToShow;

        // Publishes through the Kotlin default-argument helper; mask 2 leaves the second parameter
        // at its default, so only the source is given.
        LocationPublisher.setLocationSource$default(this, locationSource, null, 2, null);
    }

    /**
     * Subscribes to map data and then attaches the sensor fan-outs. Each emitted key and map pair
     * goes through onPositioningMapDataChanged.
     */
    @Override
    public void start() {
        LoadSubscription mapDataSubscription;

        // With observeLatest, map updates are moved to the main scheduler before they are handled;
        // otherwise no scheduler switch is applied.
        if (observeLatest) {
            mapDataSubscription = positioningMapDataSelector
                    .observe()
                    .observeOn(MainScheduler.mainThread())
                    .subscribe(new LoadFailureObserver<PositioningMapDataSelector.KeyAndData<String>>() {
                        @Override
                        public final void accept(PositioningMapDataSelector.KeyAndData<String> it) {
                            onPositioningMapDataChanged(it);
                        }
                    });
        } else {
            mapDataSubscription = positioningMapDataSelector
                    .observe()
                    .subscribe(new LoadFailureObserver<PositioningMapDataSelector.KeyAndData<String>>() {
                        @Override
                        public final void accept(PositioningMapDataSelector.KeyAndData<String> it) {
                            onPositioningMapDataChanged(it);
                        }
                    });
        }

        // Stored so that stop can dispose it along with any subscriptions added through
        // addLoadSubscription.
        loadSubscriptions.add(mapDataSubscription);

        // A map may not have been applied yet when the listeners attach, so holders can receive
        // sensor events while getSingleMapManager still returns null.
        startListening();

    }

    @Override
    public void stop() {
        // Dispose all map data subscriptions
        for (LoadSubscription loadSubscription : loadSubscriptions) {
            loadSubscription.dispose();
        }
        // Emptied so that a later start begins with only its own subscription and no
        // already-disposed entries.
        loadSubscriptions.clear();

        stopListening();
    }

    /**
     * Closing does exactly what stop does: it disposes subscriptions and detaches listeners.
     */
    @Override
    public void close() {
        stop();
    }

    /**
     * These getters return the live lists, not copies, so a supplier added through them is used
     * from the next dispatch on.
     */
    public final List<Function0<BleScanListener>> getBleScanCallbacks() {
        return bleScanCallbacks;
    }

    public final List<Function0<SingleMapListener>> getNavFilterCallbacks() {
        return navFilterCallbacks;
    }

    public final List<Function0<PositionListener>> getSensorCallbacks() {
        return sensorCallbacks;
    }

    public final List<Function0<DistanceListener>> getDistanceCallbacks() {
        return distanceCallbacks;
    }

    public final List<Function0<HeadingListener>> getHeadingCallbacks() {
        return headingCallbacks;
    }

    public final List<Function0<ApplicationStateListener>> getApplicationStateCallbacks() {
        return applicationStateCallbacks;
    }

    public final List<Function0<StepListener>> getStepCallbacks() {
        return stepCallbacks;
    }

    /**
     * Null before the first map is applied; the holders call this through their suppliers.
     */
    public final SingleMapManagerInterface getSingleMapManager() {
        return singleMapManager;
    }

    public final LocationSource getLocationSource() {
        return locationSource;
    }

    public final MapDataHolder getMapDataHolder() {
        return mapDataHolder;
    }

    public final PositioningMapDataSelector<String> getPositioningMapDataSelector() {
        return positioningMapDataSelector;
    }

    /**
     * Given to LocationHolder. It passes heading, location, availability and zone data into the
     * publisher, but drops location source updates because the engine sets its own source on each
     * map change.
     */
    public final class EngineListener implements NavFilterEngineListener {

        @Override
        public void onHeading(Heading heading) {
            Intrinsics.checkParameterIsNotNull(heading, "heading");

            PositioningEngine.this.setHeading(heading);
        }

        @Override
        public void onLocationSource(LocationSource locationSource) {
            Intrinsics.checkParameterIsNotNull(locationSource, "locationSource");

            // Intentionally ignored.
        }

        @Override
        public void onLocation(Location location) {
            Intrinsics.checkParameterIsNotNull(location, "location");

            PositioningEngine.this.setLocation(location);
        }

        @Override
        public void onLocationAvailability(LocationAvailability locationAvailability) {
            Intrinsics.checkParameterIsNotNull(locationAvailability, "locationAvailability");

            // Mask 2 again leaves the helper's second parameter at its default.
            LocationPublisher.setLocationAvailability$default(PositioningEngine.this, locationAvailability, null, 2, null);
        }

        @Override
        public void onZoneDetectionData(ZoneDetectionData zoneDetectionData) {
            Intrinsics.checkParameterIsNotNull(zoneDetectionData, "zoneDetectionData");

            PositioningEngine.this.notifyZoneDetectionData(zoneDetectionData);
        }

    }

    /**
     * These static accessors let the constructor's anonymous suppliers read the private holder
     * fields.
     */
    public static final SingleMapHolder getSingleMapHolder(PositioningEngine positioningEngine) {
        return positioningEngine.singleMapHolder;
    }

    public static final ClockHolder getClockHolder(PositioningEngine positioningEngine) {
        return positioningEngine.clockHolder;
    }

    public static final HeadingSwitchHolder getHeadingSwitchHolder(PositioningEngine positioningEngine) {
        return positioningEngine.headingSwitchHolder;
    }

    public static final LocationHolder getLocationHolder(PositioningEngine positioningEngine) {
        return positioningEngine.locationHolder;
    }

    public static final SensorHolder getSensorHolder(PositioningEngine positioningEngine) {
        return positioningEngine.sensorHolder;
    }

    public static final HeadingEstimateSource getHeadingEstimateSource(PositioningEngine positioningEngine) {
        return positioningEngine.headingEstimateSource;
    }
}
