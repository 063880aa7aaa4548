/*
 * Holds the map, radio environment, settings, device configuration and heading filter that the nav
 * filter variants are built from, and offers one factory method per variant. Most variants build a
 * particle filter with a factory class and wrap it in DefaultNavFilter. The pressure variants cast
 * the built filter to BasicParticleFilter and wrap it in PressureNavFilter, and the fallback
 * variant pairs a pressure filter with a default one. Several methods first write a filter type or
 * flag into the shared NavFilterSettings object, and the builder never resets it. Those changes
 * therefore stay in place for later calls and for any other holder of the same settings.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;

public final class NavFilterBuilder {
    private final NetworkMap networkMap;
    private final RadioEnvironment navigationInput;
    private final NavFilterSettings navFilterSettings;
    private final DeviceConfiguration deviceConfiguration;
    /**
     * Stored under this name but handed to every filter factory as the heading filter. It may be
     * null for every variant except the soft-reinit one.
     */
    private final HeadingFilter auxiliaryConfig;

    public NavFilterBuilder(NetworkMap networkMap, RadioEnvironment navigationInput, NavFilterSettings navFilterSettings, DeviceConfiguration deviceConfiguration, HeadingFilter headingFilter) {
        Intrinsics.checkParameterIsNotNull(networkMap, "networkMap");
        Intrinsics.checkParameterIsNotNull(navFilterSettings, "navFilterSettings");
        Intrinsics.checkParameterIsNotNull(deviceConfiguration, "deviceConfiguration");
        this.networkMap = networkMap;
        // The radio environment is the one input not checked for null and is passed on as given.
        this.navigationInput = navigationInput;
        this.navFilterSettings = navFilterSettings;
        this.deviceConfiguration = deviceConfiguration;
        this.auxiliaryConfig = headingFilter;
    }

    /**
     * This variant leaves the filter type alone, so it builds whatever type the settings currently
     * hold, including one written by an earlier call to another method of this builder.
     */
    public final NavFilter createDefaultNavFilter() {
        return new DefaultNavFilter(new RadioLikelihoodFilterFactory(this.networkMap,
                this.navigationInput,
                this.navFilterSettings,
                this.deviceConfiguration,
                this.auxiliaryConfig).build());
    }

    public final NavFilter createProximityNavFilter() {
        return new DefaultNavFilter(new NetworkMapFilterFactory(this.networkMap,
                this.navigationInput,
                this.navFilterSettings,
                this.deviceConfiguration,
                this.auxiliaryConfig).build());
    }

    public final NavFilter createRecursiveRelativeNavFilter() {
        // The factory is the same one createDefaultNavFilter uses, so the filter type written into
        // the settings is the only difference between the two variants.
        this.navFilterSettings.setFilterType(FilterType.RECURSIVE_RELATIVE);
        return new DefaultNavFilter(new RadioLikelihoodFilterFactory(this.networkMap,
                this.navigationInput,
                this.navFilterSettings,
                this.deviceConfiguration,
                this.auxiliaryConfig).build());
    }

    public final NavFilter createRaoBlackwellizedRelativeNavFilter() {
        this.navFilterSettings.setFilterType(FilterType.RAO_BLACKWELLIZED_RELATIVE);
        return new DefaultNavFilter(new RadioLikelihoodFilterFactory(this.networkMap,
                this.navigationInput,
                this.navFilterSettings,
                this.deviceConfiguration,
                this.auxiliaryConfig).build());
    }

    public final NavFilter createRaoBlackwellizedLineNavFilter() {
        this.navFilterSettings.setFilterType(FilterType.RAO_BLACKWELLIZED_LINE);
        return new DefaultNavFilter(new RadioLikelihoodFilterFactory(this.networkMap,
                this.navigationInput,
                this.navFilterSettings,
                this.deviceConfiguration,
                this.auxiliaryConfig).build());
    }

    public final NavFilter createIndividualRelativeNavFilter() {
        this.navFilterSettings.setFilterType(FilterType.INDIVIDUAL_RECURSIVE_RELATIVE);
        return new DefaultNavFilter(new RadioLikelihoodFilterFactory(this.networkMap,
                this.navigationInput,
                this.navFilterSettings,
                this.deviceConfiguration,
                this.auxiliaryConfig).build());
    }

    /**
     * Unlike the other variants, this one passes the heading filter through Intrinsics.checkNotNull before using it.
     */
    public final NavFilter createSoftReinitNavFilter() {
        NetworkMap networkMap2 = this.networkMap;
        RadioEnvironment navigationInput2 = this.navigationInput;
        NavFilterSettings settingSources2 = this.navFilterSettings;
        DeviceConfiguration deviceConfig2 = this.deviceConfiguration;
        HeadingFilter headingFilter = this.auxiliaryConfig;
        Intrinsics.checkNotNull(headingFilter);
        return new DefaultNavFilter(new SimpleParticleFilterFactory(networkMap2, navigationInput2, settingSources2, deviceConfig2, headingFilter).build());
    }

    public final NavFilter createPressureV1NavFilter() {
        // If the factory's build returns something other than a BasicParticleFilter, the cast
        // fails with ClassCastException.
        return new PressureNavFilter((BasicParticleFilter) new BasicParticleFilterFactory(this.networkMap,
                this.navigationInput,
                this.navFilterSettings,
                this.deviceConfiguration,
                this.auxiliaryConfig).build());
    }

    /**
     * Built the same way as the v1 variant but with PressureParticleFilterFactory, and returned
     * typed as PressureFilter.
     */
    public final PressureFilter createPressureDevNavFilter() {
        return new PressureNavFilter((BasicParticleFilter) new PressureParticleFilterFactory(this.networkMap,
                this.navigationInput,
                this.navFilterSettings,
                this.deviceConfiguration,
                this.auxiliaryConfig).build());
    }

    /**
     * Builds two independent filters, each with its own particle filter, and hands both to
     * FallbackNavFilter together with the device's config. The default half uses whatever filter
     * type the settings hold at that moment.
     */
    public final NavFilter createPressureFallbackNavFilter() {
        return new FallbackNavFilter(createPressureDevNavFilter(),
                createDefaultNavFilter(),
                this.deviceConfiguration.getConfig());
    }

    public final NavFilter createMagFreeHeadingNavFilter() {
        // Sets the mag-free flag on the shared settings and never clears it, so filters built
        // afterwards from these settings also carry it.
        this.navFilterSettings.setMagFreeHeading(true);
        return new DefaultNavFilter(new RadioLikelihoodFilterFactory(this.networkMap,
                this.navigationInput,
                this.navFilterSettings,
                this.deviceConfiguration,
                this.auxiliaryConfig).build());
    }
}
