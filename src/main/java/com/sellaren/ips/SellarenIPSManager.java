package com.sellaren.ips;

import android.app.Notification;
import android.content.Context;

import androidx.annotation.NonNull;

import com.sellaren.ips.internal.IpsManagerImpl;
import com.sellaren.ips.internal.SellarenIPSImpl;
import com.sellaren.ips.mocking.MockPositioningProvider;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The SellarenIPSManager can be used to configure and
 * start a {@link SellarenIPSHandle} for querying the
 * IPS state.
 * <p>
 * To create the SellarenIPSManager, use conveniently the SellarenIPSManager.Builder class.
 */
public interface SellarenIPSManager {
    /**
     * Collects settings into one Configuration. Nothing is checked until build(), so the setters
     * can be called in any order, and a later call replaces an earlier one.
     */
    class Builder {
        private SellarenIPSImpl.Configuration configuration;
        private Context context;

        public Builder(@NonNull Context context) {
            this.configuration = new SellarenIPSImpl.Configuration();
            this.context = context;
        }

        /**
         * Three rules: an API key is required; map keys are required unless a mock provider is
         * set; and native fallback cannot be combined with mock positioning.
         */
        private void validateConfiguration() {
            if (configuration.getApiKey() == null) {
                throw new IllegalStateException("Must use withApiKey(...) before build!");
            }

            // A mock provider stands in for map keys, so an empty key list is accepted only when
            // one is set.
            if (configuration.getMockPositioningProvider() == null && configuration.getMapKeys().isEmpty()) {
                throw new IllegalStateException("Must use withMapKey(...) or withMapKeys(...) before build!");
            }

            if (configuration.getUseAndroidFallback() && configuration.getMockPositioningProvider() != null) {
                throw new IllegalStateException("Cannot configure native positioning fallback and mock positioning at the same time!");
            }
        }

        /**
         * Builds the SellarenIPSManager. Please note that the SellarenIPSManager is only created at this point.
         *
         * @return The SellarenIPSManager ready for use.
         * @throws IllegalStateException if one of the required configurations was not called before.
         */
        @NonNull
        public SellarenIPSManager build() {
            validateConfiguration();
            // The application context lives as long as the process, so the manager never holds on
            // to an Activity passed to the constructor.
            return new IpsManagerImpl(context.getApplicationContext(), configuration);
        }

        /**
         * Specifies the API key which must be used when authenticating
         *
         * @param apiKey authentication token
         * @return this Builder instance
         */
        @NonNull
        public Builder withApiKey(@NonNull ApiKey apiKey) {
            configuration.setApiKey(apiKey);
            return this;
        }

        /**
         * Sets the notification that is shown while the service runs in the foreground.
         *
         * @param foregroundNotificationId A unique ID for the Notification.
         * @param notification             The notification that the Service will run in the foreground.
         * @return this Builder instance
         */
        @NonNull
        public Builder withForegroundNotification(int foregroundNotificationId, @NonNull Notification notification) {
            configuration.setForegroundNotificationId(foregroundNotificationId);
            configuration.setForegroundNotification(notification);
            return this;
        }

        /**
         * Sets the log level for the SDK log output.
         *
         * @param logLevel the android log level (one of the constants of android.util.Log)
         * @return this Builder instance
         */
        @NonNull
        public Builder withLogLevel(int logLevel) {
            configuration.setLogLevel(logLevel);
            return this;
        }

        /**
         * Adds a map key to the configuration. This method will overwrite all provided maps.
         *
         * @param mapKey the map key
         * @return this Builder instance
         */
        @NonNull
        public Builder withMapKey(@NonNull MapKey mapKey) {
            // This replaces any earlier keys instead of appending to them. Two calls keep only the
            // second key.
            configuration.setMapKeys(Collections.singletonList(mapKey));
            return this;
        }

        /**
         * Adds multiple map keys to the configuration. This method will overwrite all provided maps.
         *
         * @param mapKeys the map keys
         * @return this Builder instance
         */
        @NonNull
        public Builder withMapKeys(@NonNull List<MapKey> mapKeys) {
            configuration.setMapKeys(mapKeys);
            return this;
        }

        /**
         * Adds multiple map keys to the configuration. This method will overwrite all provided maps.
         *
         * @param mapKeys the map keys
         * @return this Builder instance
         */
        @NonNull
        public Builder withMapKeys(@NonNull MapKey... mapKeys) {
            // With no arguments this gives an empty list, which build() rejects unless a mock
            // provider is set.
            return withMapKeys(Arrays.asList(mapKeys));
        }

        /**
         * Removes the need for map keys. If native fallback is also enabled, build() throws.
         */
        @NonNull
        public Builder withMockPositioningProvider(@NonNull MockPositioningProvider mockPositioningProvider) {
            configuration.setMockPositioningProvider(mockPositioningProvider);
            return this;
        }

        /**
         * Enables the native positioning fallback.
         *
         * @return this Builder instance
         */
        @NonNull
        public Builder withNativePositioningFallback() {
            // The fallback interval keeps whatever value the configuration already holds.
            configuration.setUseAndroidFallback(true);
            return this;
        }

        /**
         * Enables the native positioning fallback.
         *
         * @param locationRequestIntervalMs The frequency of location updates in milliseconds.
         * @return this Builder instance
         */
        @NonNull
        public Builder withNativePositioningFallback(long locationRequestIntervalMs) {
            configuration.setUseAndroidFallback(true);
            // The interval is stored without any range check.
            configuration.setAndroidFallbackIntervalMs(locationRequestIntervalMs);
            return this;
        }

        /**
         * Enables wayfinding.
         *
         * @return this Builder instance
         */
        @NonNull
        public Builder withWayfinding() {
            configuration.setEnabledWayfinding(true);
            return this;
        }

        /**
         * Enables zone detection.
         *
         * @return this Builder instance
         */
        @NonNull
        public Builder withZoneDetection() {
            configuration.setEnableZoneDetection(true);
            return this;
        }
    }


    /**
     * Initializes the IPS.
     */
    void initialize();

    /**
     * Terminates the IPSManager.
     */
    void terminate();

    /**
     * Attaches a {@link SellarenIPSHandle} in high performance mode and delivers it to the
     * {@link AttachCallback}.
     *
     * @param appContext The application context.
     * @param attachCallback Callback that provides the {@link SellarenIPSHandle}.
     */
    void attachHighPerformanceMode(@NonNull Context appContext, @NonNull AttachCallback attachCallback);

    /**
     * Attaches a {@link SellarenIPSHandle} in power save mode and delivers it to the
     * {@link AttachCallback}.
     *
     * @param appContext The application context.
     * @param attachCallback Callback that provides the {@link SellarenIPSHandle}.
     */
    void attachPowerSaveMode(@NonNull Context appContext, @NonNull AttachCallback attachCallback);

    /**
     * Both methods are empty by default, so a subclass overrides only the events it needs.
     */
    abstract class AttachCallback {
        public void onAttached(@NonNull SellarenIPSHandle ipsHandle) {
        }

        public void onAttachmentLost() {
        }
    }
}
