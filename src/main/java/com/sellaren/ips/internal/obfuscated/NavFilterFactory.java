/*
 * Turns a NavFilterModule choice into a ready nav filter. createNavFilter delegates to a companion
 * helper that creates a new NavFilterBuilder on each call. The helper maps each module to a
 * dead-reckoning filter, to a builder method, or to an IllegalArgumentException for undefined and
 * obsolete modules. If the factory was made asynchronous, the resulting filter is then wrapped in
 * AsynchronousNavFilter on the stored executor; otherwise it is returned as built. The
 * two-argument constructor supplies BackgroundExecutor's shared instance, so a synchronous factory
 * also holds an executor.
 */
package com.sellaren.ips.internal.obfuscated;

import java.util.concurrent.Executor;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class NavFilterFactory {
    public static final Companion Companion = new Companion(null);
    private final boolean asynchronous;
    private final Executor asynchronousNavFilterExecutor;
    private final DeviceConfiguration deviceConfiguration;

    public NavFilterFactory(boolean asynchronous, Executor asynchronousNavFilterExecutor, DeviceConfiguration deviceConfiguration) {
        Intrinsics.checkParameterIsNotNull(asynchronousNavFilterExecutor, "asynchronousNavFilterExecutor");
        Intrinsics.checkParameterIsNotNull(deviceConfiguration, "deviceConfiguration");
        this.asynchronous = asynchronous;
        this.asynchronousNavFilterExecutor = asynchronousNavFilterExecutor;
        this.deviceConfiguration = deviceConfiguration;
    }

    public NavFilterFactory(boolean asynchronous, DeviceConfiguration deviceConfiguration) {
        this(asynchronous, BackgroundExecutor.getInstance(), deviceConfiguration);
    }

    public final NavFilter createNavFilter(NavFilterModule navFilterModule, NetworkMap networkMap, RadioEnvironment radioEnvironment, SettingSources settings, HeadingFilter headingFilter) {
        Intrinsics.checkParameterIsNotNull(navFilterModule, "navFilterModule");
        Intrinsics.checkParameterIsNotNull(networkMap, "networkMap");
        Intrinsics.checkParameterIsNotNull(settings, "settings");
        // The module is chosen without regard to the asynchronous flag, and wrapping is applied
        // afterwards to whatever filter comes back, dead-reckoning ones included.
        NavFilter navFilterCreateNavFilter2 = Companion.createNavFilter(
                navFilterModule,
                networkMap,
                radioEnvironment,
                settings,
                this.deviceConfiguration,
                headingFilter);
        return this.asynchronous ? new AsynchronousNavFilter(navFilterCreateNavFilter2, this.asynchronousNavFilterExecutor) : navFilterCreateNavFilter2;
    }

    public static final class Companion {
        private Companion() {
        }

        private final NavFilter createNavFilter(NavFilterModule navFilterModule, NetworkMap networkMap, RadioEnvironment radioEnvironment, SettingSources settings, DeviceConfiguration deviceConfiguration, HeadingFilter headingFilter) {
            // Builder methods that change filter type or flags write into the settings object
            // passed in here, which is the caller's own instance.
            NavFilterBuilder navFilterBuilder = new NavFilterBuilder(networkMap, radioEnvironment, settings, deviceConfiguration, headingFilter);
            NavFilter navFilterCreateDefaultNavFilter;
            switch (navFilterModule) {
                // Both dead-reckoning modules bypass the builder and use only the map and the
                // settings. The radio environment and heading filter are ignored for them.
                case DEAD_RECKONING:
                    navFilterCreateDefaultNavFilter = new DeadReckoningNavFilter(networkMap, settings);
                    break;
                // NavFilterModule.fromKey returns UNDEFINED for an unrecognized key, so such a key
                // ends here as an IllegalArgumentException.
                case UNDEFINED:
                    throw new IllegalArgumentException("Unsupported or unknown navFilterModule");
                case DEAD_RECKONING_GYRO_ACC:
                    navFilterCreateDefaultNavFilter = new DeadReckoningGyroAccNavFilter(networkMap, settings);
                    break;
                case ORIGINAL:
                    navFilterCreateDefaultNavFilter = navFilterBuilder.createDefaultNavFilter();
                    break;
                // Obsolete modules remain valid enum values and still parse from their keys, but
                // selecting one fails here with IllegalArgumentException.
                case OLD_RADIO_LIKELIHOOD_COMP:
                    throw new IllegalArgumentException("navFilterModule OLD_RADIO_LIKELIHOOD_COMP is obsolete!");
                case RECURSIVE_RELATIVE:
                    navFilterCreateDefaultNavFilter = navFilterBuilder.createRecursiveRelativeNavFilter();
                    break;
                case RB_RELATIVE:
                    navFilterCreateDefaultNavFilter = navFilterBuilder.createRaoBlackwellizedRelativeNavFilter();
                    break;
                case RB_LINE:
                    navFilterCreateDefaultNavFilter = navFilterBuilder.createRaoBlackwellizedLineNavFilter();
                    break;
                case INDIVIDUAL_RELATIVE:
                    navFilterCreateDefaultNavFilter = navFilterBuilder.createIndividualRelativeNavFilter();
                    break;
                case MAG_FREE_HEADING:
                    navFilterCreateDefaultNavFilter = navFilterBuilder.createMagFreeHeadingNavFilter();
                    break;
                case PRESSURE_V1:
                    navFilterCreateDefaultNavFilter = navFilterBuilder.createPressureV1NavFilter();
                    break;
                case NEG_INFO_GAUSS:
                    throw new IllegalArgumentException("navFilterModule NEG_INFO_GAUSS is obsolete!");
                case PROXIMITY:
                    navFilterCreateDefaultNavFilter = navFilterBuilder.createProximityNavFilter();
                    break;
                case NEG_INFO_DEV:
                    throw new IllegalArgumentException("navFilterModule NEG_INFO_DEV is obsolete!");
                case PRESSURE_DEV:
                    navFilterCreateDefaultNavFilter = navFilterBuilder.createPressureDevNavFilter();
                    break;
                // Soft reinit is the one builder variant that requires a non-null heading filter,
                // so passing null here throws.
                case SOFT_REINIT:
                    navFilterCreateDefaultNavFilter = navFilterBuilder.createSoftReinitNavFilter();
                    break;
                case PRESSURE_FALLBACK_ORIGINAL:
                    navFilterCreateDefaultNavFilter = navFilterBuilder.createPressureFallbackNavFilter();
                    break;
                // Every current NavFilterModule constant has a case above, so only a constant
                // added later without a case can land here.
                default:
                    throw new NoWhenBranchMatchedException();
            }
            return navFilterCreateDefaultNavFilter;
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
