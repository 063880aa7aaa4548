package com.sellaren.ips.internal.obfuscated

internal class Setting<T>(
        val name: String,
        private val defaultValue: T,
        private val type: Class<T>,
        private val tags: List<SettingScope>,
        private val serializer: (T) -> String,
        private val deserializer: (String) -> T,
        private val validator: ((T) -> Boolean)?,
        val legacyHandlers: List<KeyedMapping<T>>) {

    var value: T = defaultValue
        get() = field
        set(value) {
            // A null validator accepts everything. A rejected value is ignored silently, leaving
            // both value and the dirty flag unchanged.
            if (validator?.invoke(value) != false) {
                field = value
                // Any accepted assignment marks the setting dirty, even one equal to the current
                // value.
                isDirty = true
            }
        }

    fun setValueFromJson(json: String) {
        // Enum values are written as JSON strings in quotes by serializeValue, so the quotes are
        // stripped before deserializing.
        val unquoted = if (type.isEnum) json.trim('"') else json
        try {
            value = deserializer(unquoted)
        } catch (e: Exception) {
            // Only deserializer failures throw here. A value the validator rejects is dropped
            // without error.
            throw InvalidIdException("Failed to deserialize value: '$json' for setting '$name'")
        }
    }

    /**
     * Goes through the setter, so the default is validated and marks the setting dirty unless
     * clearDirtyFlag is set.
     */
    fun reset(clearDirtyFlag: Boolean = false) {
        value = defaultValue
        if (clearDirtyFlag)
            clearDirty()
    }

    var isDirty: Boolean = false
        private set

    fun clearDirty() {
        isDirty = false
    }

    fun serializeValue(): String {
        val serialized = serializer(value)
        return if (type.isEnum) "\"$serialized\"" else serialized
    }

    /**
     * Equality uses only the name and the current value, ignoring the default, tags and dirty
     * state.
     */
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
