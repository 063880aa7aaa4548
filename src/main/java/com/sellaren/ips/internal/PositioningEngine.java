/*
 * Runs positioning on the maps of the API client's keys. The selector built in the constructor
 * loads each key's network document through mapLoader, and each map the engine is handed in
 * onPositioningMapDataChanged is also reported as used, in the background. The client's retry
 * timer is armed in start and disarmed in stop, and it makes the selector observe again. Pause and
 * suspend map to stop, resume to start, and reset to both. Headings are cached for getLastHeading,
 * locations go to the event factory, and the other listener events are ignored.
 */
package com.sellaren.ips.internal;

import com.sellaren.ips.Heading;
import com.sellaren.ips.Location;
import com.sellaren.ips.LocationAvailability;
import com.sellaren.ips.LocationSource;
import com.sellaren.ips.SellarenIPS;
import com.sellaren.ips.SellarenIPSError;
import com.sellaren.ips.internal.obfuscated.ApiClient;
import com.sellaren.ips.internal.obfuscated.BackgroundExecutor;
import com.sellaren.ips.internal.obfuscated.ClockSource;
import com.sellaren.ips.internal.obfuscated.DataLoggerConfig;
import com.sellaren.ips.internal.obfuscated.GrayLogger;
import com.sellaren.ips.internal.obfuscated.HeadingSwitcher;
import com.sellaren.ips.internal.obfuscated.IpsComponents;
import kotlin.Unit;
import com.sellaren.ips.internal.obfuscated.LocationEventFactory;
import com.sellaren.ips.internal.obfuscated.MainThreadDispatcher;
import com.sellaren.ips.internal.obfuscated.MapData;
import com.sellaren.ips.internal.obfuscated.MapServiceFactoryApi;
import com.sellaren.ips.internal.obfuscated.MapSettings;
import com.sellaren.ips.internal.obfuscated.MotionSensorHeadingEstimator;
import com.sellaren.ips.internal.obfuscated.NavFilterEngineListener;
import com.sellaren.ips.internal.obfuscated.PositioningMapDataSelector;
import com.sellaren.ips.internal.obfuscated.SettingsHolder;
import com.sellaren.ips.internal.obfuscated.SingleMapManagerFactoryApi;
import com.sellaren.ips.internal.obfuscated.UsedMapInfo;
import com.sellaren.ips.internal.obfuscated.ZoneDetectionData;

/**
 * The nav-filter engine of one SDK instance: the positioning hub on the maps of the API client's
 * keys, loaded from the Sellaren server. A map that cannot be loaded is reported to the status
 * listener and tried again on the client's timer.
 */
public final class PositioningEngine extends com.sellaren.ips.internal.obfuscated.PositioningEngine {
    private final IpsComponents ipsComponents;
    private final ApiClient apiClient;
    private final MapServiceFactoryApi mapServiceFactory;
    private final DataLoggerConfig dataLoggerConfig;
    private final SettingsHolder settingsHolder;
    private final GrayLogger grayLogger;
    /**
     * Latest heading seen by the constructor's listener; null until the first onHeading.
     */
    private Heading lastHeading;

    public PositioningEngine(SellarenIPS.StatusListener statusListener, IpsComponents ipsComponents, ApiClient apiClient, MapServiceFactoryApi mapServiceFactory,
                             DataLoggerConfig dataLoggerConfig, SettingsHolder settingsHolder, MotionSensorHeadingEstimator motionSensorHeadingEstimator, GrayLogger grayLogger,
                             SingleMapManagerFactoryApi singleMapManagerFactory, final LocationEventFactory locationEventFactory, MainThreadDispatcher mainThreadHandler) {
        // The selector is handed the client's map keys and mapLoader, so each key's map is fetched
        // through that loader and its failures reach the status listener.
        super(ipsComponents, singleMapManagerFactory, new PositioningMapDataSelector<>(apiClient.getMapKeys(), mapLoader(apiClient, statusListener, mainThreadHandler)),
                new HeadingSwitcher(motionSensorHeadingEstimator), motionSensorHeadingEstimator, mainThreadHandler, true,
                ipsComponents.getSensorCapabilities().supportsHeadingComputer2(), new ClockSource());
        this.ipsComponents = ipsComponents;
        this.apiClient = apiClient;
        this.mapServiceFactory = mapServiceFactory;
        this.dataLoggerConfig = dataLoggerConfig;
        this.settingsHolder = settingsHolder;
        this.grayLogger = grayLogger;
        // Registered during construction, so headings and locations are captured from the first
        // event on; availability, source and zone data events are dropped here.
        addListener(new NavFilterEngineListener() {
            @Override
            public void onHeading(Heading heading) {
                lastHeading = heading;
            }

            @Override
            public void onLocation(Location location) {
                // Each location fix is passed straight to the event factory, on whatever thread
                // the engine delivers it.
                locationEventFactory.onLocation(location);
            }

            @Override
            public void onLocationAvailability(LocationAvailability locationAvailability) {
            }

            @Override
            public void onLocationSource(LocationSource locationSource) {
            }

            @Override
            public void onZoneDetectionData(ZoneDetectionData zoneDetectionData) {
            }
        });
    }

    /**
     * Loads a map's network document; a failure is posted to the status listener, telling a
     * missing connection apart.
     */
    private static PositioningMapDataSelector.MapLoader<String> mapLoader(final ApiClient apiClient, final SellarenIPS.StatusListener statusListener, final MainThreadDispatcher mainThread) {
        // Runs once per key asked for. The result is the parsed map, or null when the fetch gave
        // no document or the document failed to parse as JSON.
        return key -> {
            String json = apiClient.fetchNetwork(key);
            try {
                if (json != null) {
                    return MapData.fromJson(json);
                }
            } catch (org.json.JSONException e) {
                json = null;
            }
            // The connection is checked at failure time: with the device offline the app gets
            // FailedToLoadMapDataDueToNoInternetConnection, otherwise FailedToLoadMapData.
            final SellarenIPSError error = apiClient.isConnected() ? SellarenIPSError.FailedToLoadMapData : SellarenIPSError.FailedToLoadMapDataDueToNoInternetConnection;
            // Posting keeps the status listener off the loading thread; the lambda returns Unit to
            // fit the Kotlin function type that post takes.
            mainThread.post(() -> {
                statusListener.onError(error);
                return Unit.INSTANCE;
            });
            // Null means this key has no map data; the retry timer armed in start makes the
            // selector observe again.
            return null;
        };
    }

    /**
     * Also reports the new map's use to the server, off the main thread.
     */
    @Override
    public void onPositioningMapDataChanged(PositioningMapDataSelector.KeyAndData<String> keyAndPositioningMapData) {
        // The base engine handles the new map first, so the map service below is built with the
        // single map manager as it stands after that call.
        super.onPositioningMapDataChanged(keyAndPositioningMapData);
        MapData mapData = keyAndPositioningMapData.getPositioningMapData();
        UsedMapInfo usedMapInfo = new UsedMapInfo(keyAndPositioningMapData.getKey(), mapData.getNetworkMap().getMapName(), mapData.getNetworkMap().getMapVersion());
        // The map service is created on the calling thread, but its reportUse runs on the
        // background executor, keeping that work off the caller.
        BackgroundExecutor.getExecutor().execute(mapServiceFactory.createMapService(usedMapInfo, new MapSettings(apiClient.getBaseUrl()), getSingleMapManager())::reportUse);
    }

    @Override
    public void start() {
        super.start();
        // Each retry tick calls observe on the selector, which is how a map that failed to load
        // gets another try while the engine runs.
        apiClient.scheduleRetries(() -> {
            getPositioningMapDataSelector().observe();
            return kotlin.Unit.INSTANCE;
        });
        // Finished data logs are uploaded in the background on every start, so each resume and
        // reset uploads them too.
        BackgroundExecutor.getExecutor().execute(dataLoggerConfig::uploadFinishedLogs);
    }

    @Override
    public void stop() {
        // Retries stop before the base engine stops, so no timer tick asks the selector to observe
        // once shutdown has begun.
        apiClient.stopRetries();
        super.stop();
    }

    @Override
    public void pause() {
        // Pausing, like suspending, stops the engine fully, retries included.
        stop();
    }

    @Override
    public void resume() {
        start();
    }

    @Override
    public void suspend() {
        stop();
    }

    /**
     * Starts over: the selected map is delivered again and gets a new nav filter.
     */
    @Override
    public void reset() {
        // Stop runs first so the retries and the base engine are torn down before start sets them
        // up again.
        stop();
        start();
    }

    /**
     * The app state reaches the filters through the components' application-state listeners.
     */
    @Override
    public void onForeground() {
    }

    @Override
    public void onBackground() {
    }

    @Override
    public Heading getLastHeading() {
        // Null until the constructor's listener has seen a heading.
        return lastHeading;
    }

    public SettingsHolder getSettingsHolder() {
        return settingsHolder;
    }
}
