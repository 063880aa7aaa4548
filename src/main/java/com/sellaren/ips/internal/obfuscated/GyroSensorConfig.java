/*
 * Groups four boolean heading and gyro-bias settings with one CryptoKeys configuration. Each
 * Setting is built once per group from a key, a default, a value class, a scope list, a writer, a
 * parser, a null argument and a list of KeyedMappings. The getters hand out the Setting objects
 * themselves.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

public final class GyroSensorConfig extends SettingsGroup {

    /**
     * Scoped to ANDROID, HEADING and IOS together, so one setting covers both platforms. It is on
     * by default and has no extra mappings.
     */
    private final Setting<Boolean> headingSensorEnabled = new Setting<>(
            "",
            Boolean.TRUE,
            Boolean.class,
            ArraysKt.asList(new SettingScope[]{
                    SettingScope.ANDROID, SettingScope.HEADING, SettingScope.IOS}),
            SimpleSerializeFunction.INSTANCE,
            HeadingSensorEnabledParser.INSTANCE,
            null,
            CollectionsKt.emptyList());

    /**
     * Shares headingSensorEnabled's scopes and default but is read by SLHeadingParser.
     */
    private final Setting<Boolean> useSLHeading = new Setting<>(
            "useSLHeading",
            Boolean.TRUE,
            Boolean.class,
            ArraysKt.asList(new SettingScope[]{
                    SettingScope.ANDROID, SettingScope.HEADING, SettingScope.IOS}),
            SimpleSerializeFunction.INSTANCE,
            SLHeadingParser.INSTANCE,
            null,
            CollectionsKt.emptyList());

    /**
     * Both gyro-bias booleans also list a KeyedMapping for the unsuffixed "useGyroBias" key from
     * SourceRegistry's default source, each read with a Boolean.parseBoolean wrapper. Their
     * defaults differ: false here, true for iOS.
     */
    private final Setting<Boolean> gyroBiasAndroidEnabled = new Setting<>(
            "useGyroBias_android",
            Boolean.FALSE,
            Boolean.class,
            ArraysKt.asList(new SettingScope[]{SettingScope.ANDROID, SettingScope.HEADING}),
            SimpleSerializeFunction.INSTANCE,
            GyroBiasAndroidParser.INSTANCE,
            null,
            CollectionsKt.listOf(
                    new KeyedMapping<>(
                            "useGyroBias",
                            SourceRegistry.INSTANCE.getDefaultSource(),
                            GyroBiasAndroidFlagParser.INSTANCE)));

    private final Setting<Boolean> gyroBiasIosEnabled = new Setting<>(
            "",
            Boolean.TRUE,
            Boolean.class,
            ArraysKt.asList(new SettingScope[]{SettingScope.IOS, SettingScope.HEADING}),
            SimpleSerializeFunction.INSTANCE,
            GyroBiasIosParser.INSTANCE,
            null,
            CollectionsKt.listOf(
                    new KeyedMapping<>(
                            "useGyroBias",
                            SourceRegistry.INSTANCE.getDefaultSource(),
                            GyroBiasIosFlagParser.INSTANCE)));


    /**
     * The default comes from CryptoKeys.Companion.createDefault() when the group is built. Text
     * conversion goes through CryptoKeys.Serializer, and any failure there propagates unchanged.
     */
    private final Setting<CryptoKeys> gyroBiasConfig =
            new Setting<>(
                    "",
                    CryptoKeys.Companion.createDefault(),
                    CryptoKeys.class,
                    ArraysKt.asList(new SettingScope[] {SettingScope.ANDROID, SettingScope.HEADING}),
                    GyroBiasConfigSerializer.INSTANCE,
                    GyroBiasConfigDeserializer.INSTANCE,
                    null,
                    CollectionsKt.emptyList());

    /**
     * Returns the headingSensorEnabled Setting object itself, not its current value.
     */
    public final Setting<Boolean> getChildGroups() {
        return headingSensorEnabled;
    }

    public final Setting<Boolean> collectSettings() {
        return useSLHeading;
    }

    public final Setting<Boolean> collectChildGroups() {
        return gyroBiasAndroidEnabled;
    }

    public final Setting<Boolean> collectChildGroupMap() {
        return gyroBiasIosEnabled;
    }

    public final Setting<CryptoKeys> getGyroBiasConfig() {
        return gyroBiasConfig;
    }

}
