/*
 * Builds a PositioningEngine from the application's context, credentials, map keys and settings.
 * Map keys are reduced to their string values for an ApiClient, which also feeds the logging sink;
 * the DataLogger singleton backs both the logging config and a wrapper used by the location event
 * factory. One ContextHolder serves the ApiClient and, as the network status helper, every map
 * service. The two nested factories are handed to the engine, which calls them later to build a
 * MapService and a SingleMapManager per map.
 */
package com.sellaren.ips.internal;

import android.content.Context;

import com.sellaren.ips.MapKey;
import com.sellaren.ips.SellarenIPS;
import com.sellaren.ips.internal.obfuscated.ApiClient;
import com.sellaren.ips.internal.obfuscated.ContextHolder;
import com.sellaren.ips.internal.obfuscated.DataLogger;
import com.sellaren.ips.internal.obfuscated.DataLoggerConfig;
import com.sellaren.ips.internal.obfuscated.DataLoggerSink;
import com.sellaren.ips.internal.obfuscated.DataLoggerWrapper;
import com.sellaren.ips.internal.obfuscated.DeviceInfo;
import com.sellaren.ips.internal.obfuscated.DeviceInfoProvider;
import com.sellaren.ips.internal.obfuscated.GrayLogger;
import com.sellaren.ips.internal.obfuscated.GrayLoggerAdapter;
import com.sellaren.ips.internal.obfuscated.GrayLoggerProvider;
import com.sellaren.ips.internal.obfuscated.HeadingFilter;
import kotlin.jvm.internal.Intrinsics;
import com.sellaren.ips.internal.obfuscated.IpsComponents;
import com.sellaren.ips.internal.obfuscated.LocationEventFactory;
import com.sellaren.ips.internal.obfuscated.MainThreadDispatcher;
import com.sellaren.ips.internal.obfuscated.MapData;
import com.sellaren.ips.internal.obfuscated.MapService;
import com.sellaren.ips.internal.obfuscated.MapServiceFactoryApi;
import com.sellaren.ips.internal.obfuscated.MapServiceInterface;
import com.sellaren.ips.internal.obfuscated.MapSettings;
import com.sellaren.ips.internal.obfuscated.MotionSensorHeadingEstimator;
import com.sellaren.ips.internal.obfuscated.NavFilterFactory;
import com.sellaren.ips.internal.obfuscated.NavFilterSettingsFactory;
import com.sellaren.ips.internal.obfuscated.NetworkInfo;
import com.sellaren.ips.internal.obfuscated.NetworkStatusHelper;
import com.sellaren.ips.internal.obfuscated.RecurringTimerImpl;
import com.sellaren.ips.internal.obfuscated.SettingSources;
import com.sellaren.ips.internal.obfuscated.SettingsHolder;
import com.sellaren.ips.internal.obfuscated.SingleMapListener;
import com.sellaren.ips.internal.obfuscated.SingleMapManager;
import com.sellaren.ips.internal.obfuscated.SingleMapManagerFactoryApi;
import com.sellaren.ips.internal.obfuscated.SingleMapManagerInterface;
import com.sellaren.ips.internal.obfuscated.UsedMapInfo;
import com.sellaren.ips.internal.obfuscated.UsedMapInfoProvider;

import java.util.ArrayList;
import java.util.List;
import kotlin.collections.CollectionsKt;

public final class PositioningEngineFactory {
    /**
     * Holds no state, so the single instance serves every caller.
     */
    public static final PositioningEngineFactory INSTANCE = new PositioningEngineFactory();

    private PositioningEngineFactory() {
    }

    /**
     * Every object is built fresh per call except the DataLogger and GrayLoggerProvider instances,
     * which come from their shared accessors.
     */
    public final PositioningEngine createEngine(Context context, String customerId, String apiKey, List<? extends MapKey> mapKeys, SellarenIPS.StatusListener statusListener, IpsComponents sensorManager, MotionSensorHeadingEstimator motionSensorHeadingEstimator, SettingSources settings, MainThreadDispatcher mainThreadHandler, GrayLogger grayLogger) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(customerId, "customerId");
        Intrinsics.checkParameterIsNotNull(apiKey, "apiKey");
        Intrinsics.checkParameterIsNotNull(mapKeys, "mapKeys");
        Intrinsics.checkParameterIsNotNull(statusListener, "statusListener");
        Intrinsics.checkParameterIsNotNull(sensorManager, "sensorManager");
        Intrinsics.checkParameterIsNotNull(motionSensorHeadingEstimator, "motionSensorHeadingEstimator");
        Intrinsics.checkParameterIsNotNull(settings, "settings");
        Intrinsics.checkParameterIsNotNull(mainThreadHandler, "mainThreadHandler");
        Intrinsics.checkParameterIsNotNull(grayLogger, "grayLogger");
        ContextHolder contextHolder = new ContextHolder(context);
        SingleMapManagerFactory singleMapManagerFactory = new SingleMapManagerFactory(settings);
        Iterable<? extends MapKey> iterable = mapKeys;
        // Sized from the collection's size when mapKeys is a Collection, else 10; three keys yield
        // a list of their three values in the same order.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault((Iterable) iterable, 10));
        for (MapKey mapKey : iterable) {
            arrayList.add(mapKey.getValue());
        }
        ApiClient apiClient = new ApiClient(apiKey, arrayList, contextHolder, new NetworkInfo.Builder(context).build(), new RecurringTimerImpl(0.0d, null, 3, null));
        // The sink writes through apiClient and through the grayLogger passed in, adapted by
        // GrayLoggerAdapter.
        DataLoggerSink dataLoggerSink = new DataLoggerSink(apiClient, new GrayLoggerAdapter(grayLogger));
        DataLogger instance = DataLogger.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(instance, "DataLoggerAndroid.getInstance()");
        DataLoggerConfig dataLoggerConfig = new DataLoggerConfig(dataLoggerSink, instance, null, null, null, null, null, 124, null);
        SettingsHolder settingsHolder = new SettingsHolder(settings);
        DataLogger instance2 = DataLogger.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(instance2, "DataLoggerAndroid.getInstance()");
        // DefaultStateFactory.INSTANCE creates a new LogRecordTime on each call, so the wrapper
        // gets a fresh one whenever it invokes it.
        DataLoggerWrapper dataLoggerWrapper = new DataLoggerWrapper(instance2, DefaultStateFactory.INSTANCE);
        LocationEventFactory locationEventFactory = new LocationEventFactory(dataLoggerWrapper);
        DeviceInfo deviceInfo = DeviceInfoProvider.deviceInfo(context);
        // The engine receives the provider's logger, while the grayLogger parameter is used only
        // by the data logger sink.
        GrayLogger grayLoggerFromProvider = GrayLoggerProvider.getGrayLogger();
        // contextHolder is passed as the NetworkStatusHelper, so map services and apiClient share
        // it.
        return new PositioningEngine(statusListener, sensorManager, apiClient, new MapServiceFactory(deviceInfo, customerId, apiKey, contextHolder), dataLoggerConfig, settingsHolder, motionSensorHeadingEstimator, grayLoggerFromProvider, singleMapManagerFactory, locationEventFactory, mainThreadHandler);
    }

    /**
     * Stores the app-wide identity once; each createMapService call combines it with the call's
     * map info in a new UsedMapInfoProvider and returns a new MapService.
     */
    public static final class MapServiceFactory implements MapServiceFactoryApi {
        private final String apiKey;
        private final String customerId;
        private final DeviceInfo deviceInfo;
        private final NetworkStatusHelper networkStatusHelper;

        public MapServiceFactory(DeviceInfo deviceInfo, String customerId, String apiKey, NetworkStatusHelper networkStatusHelper) {
            Intrinsics.checkParameterIsNotNull(deviceInfo, "deviceInfo");
            Intrinsics.checkParameterIsNotNull(customerId, "customerId");
            Intrinsics.checkParameterIsNotNull(apiKey, "apiKey");
            Intrinsics.checkParameterIsNotNull(networkStatusHelper, "networkStatusHelper");
            this.deviceInfo = deviceInfo;
            this.customerId = customerId;
            this.apiKey = apiKey;
            this.networkStatusHelper = networkStatusHelper;
        }

        @Override
        public MapServiceInterface createMapService(UsedMapInfo usedMapInfo, MapSettings mapSettings, SingleMapManagerInterface singleMapManager) {
            Intrinsics.checkParameterIsNotNull(usedMapInfo, "usedMapInfo");
            // The parameter is checked under the name "settings", which is the name that appears
            // in the exception message.
            Intrinsics.checkParameterIsNotNull(mapSettings, "settings");
            Intrinsics.checkParameterIsNotNull(singleMapManager, "singleMapManager");
            return new MapService(this.apiKey, new UsedMapInfoProvider(this.deviceInfo, usedMapInfo, this.customerId), mapSettings, this.networkStatusHelper, singleMapManager);
        }
    }

    /**
     * Every manager it creates shares the same SettingSources instance.
     */
    public static final class SingleMapManagerFactory implements SingleMapManagerFactoryApi {
        private final SettingSources settings;

        public SingleMapManagerFactory(SettingSources settings) {
            Intrinsics.checkParameterIsNotNull(settings, "settings");
            this.settings = settings;
        }

        @Override
        public SingleMapManagerInterface createSingleMapManager(SingleMapListener listener, NavFilterFactory navFilterFactory, MapData mapData, boolean headingEstimationAvailable, HeadingFilter headingFilter) {
            Intrinsics.checkParameterIsNotNull(listener, "listener");
            Intrinsics.checkParameterIsNotNull(navFilterFactory, "navFilterFactory");
            Intrinsics.checkParameterIsNotNull(mapData, "mapData");
            // refresh runs on the shared settings each time, just before a new manager receives
            // them.
            this.settings.refresh();
            // headingFilter is not null-checked and is passed through as given, alongside a new
            // NavFilterSettingsFactory per manager.
            return new SingleMapManager(listener, navFilterFactory, mapData, headingEstimationAvailable, this.settings, new NavFilterSettingsFactory(), headingFilter);
        }
    }
}
