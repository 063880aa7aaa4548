/*
 * Holds one named, typed setting with a default, a current value and a dirty flag, plus the string
 * conversions used to store it. Assigning value applies the rejection rule and marks the setting
 * dirty when the value is accepted; reset goes through that same setter. update reads a map of
 * stored strings, preferring the current name over legacy keys, and serializeValue produces the
 * matching string. Equality and hashing use only the name and the current value.
 */
package com.sellaren.ips.internal.obfuscated

internal class Setting<T>(
        val name: String,
        default: T,
        rawType: Class<T>,
        scopes: List<SettingScope>,
        rawToValue: (T) -> String,
        valueToRaw: (String) -> T,
        filter: ((T) -> Boolean)? = null,
        oldSettingNamesWithValueTransform: List<KeyedMapping<T>> = emptyList()) {
    private val defaultValue = default
    private val type = rawType
    private val tags = scopes
    private val serializer = rawToValue
    private val deserializer = valueToRaw

    /** The rejection rule: a value for which it gives true is refused. */
    private val validator = filter
    val legacyHandlers = oldSettingNamesWithValueTransform

    /** The form the Java groups use, whose seventh argument is always null. */
    constructor(name: String, default: T, rawType: Class<T>, scopes: List<SettingScope>, rawToValue: (T) -> String,
                valueToRaw: cao<String, T>, unused: String?, oldSettingNamesWithValueTransform: List<KeyedMapping<T>>) :
            this(name, default, rawType, scopes, rawToValue, valueToRaw as (String) -> T, null as ((T) -> Boolean)?, oldSettingNamesWithValueTransform)

    var value: T = defaultValue
        get() = field
        set(value) {
            // For example, with a validator x -> x < 0, setting -1 is ignored and isDirty keeps
            // its old state; with no validator, every value is accepted.
            if (validator?.invoke(value) != true) {
                field = value
                // The flag is set even when the new value equals the old one.
                isDirty = true
            }
        }

    fun setValueFromJson(json: String) {
        // Enum values are stored in quotes, which are stripped here and added back in
        // serializeValue.
        val unquoted = if (type.isEnum) json.trim('"') else json
        try {
            value = deserializer(unquoted)
        } catch (e: Exception) {
            // Any deserializer failure is rethrown as InvalidIdException, naming the raw text and
            // the setting.
            throw InvalidIdException("Failed to deserialize value: '$json' for setting '$name'")
        }
    }

    fun reset(clearDirtyFlag: Boolean = false) {
        // This goes through the setter, so restoring the default marks the setting dirty unless
        // the validator rejects it; clearDirtyFlag then clears the flag.
        value = defaultValue
        if (clearDirtyFlag)
            clearDirty()
    }

    var isDirty: Boolean = false
        private set

    fun clearDirty() {
        isDirty = false
    }

    /**
     * Takes the value stored under this setting's name, or else under the first legacy key that
     * values hold, converted by that key's transform. Without either the value stays as it is.
     */
    fun update(values: Map<String, String>) {
        val json = values[name]
        if (json != null) {
            setValueFromJson(json)
        } else {
            legacyHandlers.firstOrNull { it.key in values }?.let { value = it.transform(values.getValue(it.key)) }
        }
    }

    fun serializeValue(): String {
        val serialized = serializer(value)
        return if (type.isEnum) "\"$serialized\"" else serialized
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Setting<*>

        if (name != other.name) return false
        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + (value?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Setting(name='$name', type=$type, value=$value)"
    }
}
