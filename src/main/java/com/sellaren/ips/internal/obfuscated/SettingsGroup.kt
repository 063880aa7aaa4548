package com.sellaren.ips.internal.obfuscated

internal abstract class SettingsGroup {

    /**
     * Lazy so reflection runs on first use, after subclass fields are set; during the superclass
     * constructor they would still be null.
     */
    private val childGroupMap by lazy { collectChildGroupMap() }

    private val childGroups by lazy { collectChildGroups() }

    private val settingList by lazy {
        collectSettings()
    }

    /**
     * If names repeat, the last setting in sorted order wins.
     */
    private val settingMap by lazy { getSettings().associateBy { it.name } }

    /**
     * Reads only fields declared on the concrete class. Child groups add their settings
     * recursively, and the result is sorted by name.
     */
    private fun collectSettings() = javaClass.declaredFields
        .filter { Setting::class.java.isAssignableFrom(it.type) }
        .map {
            it.isAccessible = true
            it[this]
        }
        .filterIsInstance<Setting<*>>()
        .plus(
            childGroups
                .flatMap { it.getSettings() }
        )
        .sortedWith(EntryKeyComparator())

    private fun collectChildGroups(): List<SettingsGroup> = javaClass.declaredFields
        .filter { SettingsGroup::class.java.isAssignableFrom(it.type) }
        .map {
            it.isAccessible = true
            it[this]
        }
        .filterIsInstance<SettingsGroup>()

    private fun collectChildGroupMap(): Map<String, SettingsGroup> = javaClass.declaredFields
        .filter { SettingsGroup::class.java.isAssignableFrom(it.type) }
        .map {
            it.isAccessible = true
            it.name to it[this] as SettingsGroup
        }
        .toMap()

    /**
     * Throws if an own pair has a null value. On a repeated key, the child group's pair wins.
     */
    fun toStringMap(includeAll: Boolean): Map<String, String> = pairs(includeAll)
        .associate { it.first to it.second!! }

    // Own pairs are kept as they are; pairs of child groups without a value are skipped. Every
    // setting, or only the dirty ones, comes first under its own name; getSettingPairs adds the
    // legacy keys.
    private fun pairs(includeAll: Boolean): List<Pair<String, String?>> = getSettings()
        .filter { includeAll || it.isDirty }
        .map { it.name to it.serializeValue() }
        .plus(getSettingPairs(!includeAll))
        .plus(
            childGroups
                .flatMap { it.getSettingPairs(!includeAll) }
                .filter { it.second != null }
        )

    open fun getSettingPairs(onlyDirty: Boolean): List<Pair<String, String?>> = listOf()

    /** Reads every setting of this group and its child groups from values (see Setting.update). */
    fun update(values: Map<String, String>) = getSettings().forEach { it.update(values) }

    fun getSettings(): List<Setting<*>> = settingList

    fun getSettingsByName(): Map<String, Setting<*>> = settingMap

    private class EntryKeyComparator<T> : Comparator<T> {
        override fun compare(a: T, b: T): Int = (a as Setting<*>).name.compareTo((b as Setting<*>).name)
    }
}
