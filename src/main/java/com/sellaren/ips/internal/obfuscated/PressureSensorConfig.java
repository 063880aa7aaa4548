/*
 * Holds one boolean setting, scoped only to EXPERIMENTAL, off by default and without extra
 * mappings. getChildGroups returns that Setting object itself.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.collections.CollectionsKt;

public final class PressureSensorConfig extends SettingsGroup {

    private final Setting<Boolean> pressureEnabled = new Setting<>(
            "pressureEnabledMap",
            Boolean.FALSE,
            Boolean.class,
            CollectionsKt.listOf(SettingScope.EXPERIMENTAL),
            SimpleSerializeFunction.INSTANCE,
            PressureEnabledParser.INSTANCE,
            null,
            CollectionsKt.emptyList());

    public final Setting<Boolean> getChildGroups() {
        return pressureEnabled;
    }
}
