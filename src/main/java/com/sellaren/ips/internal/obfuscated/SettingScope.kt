package com.sellaren.ips.internal.obfuscated

/** The scopes a setting belongs to (platform, feature area, frequency of change). */
enum class SettingScope {
    Default, ADAPTIVE_SCANNING, ANDROID, BACKGROUND, DEBUGGING, DEPRECATED, DETECT_OUTSIDE_MAP, EXPERIMENTAL, FREQUENT,
    HEADING, IOS, MULTI_MAP_SWITCHING, NAVFILTER_OUTPUT, OUTLIER_REJECTION, OUTSIDE_CALIBRATED_AREA_DETECTION,
    POS_VARIABILITY_STATE, PRE_PROCESSING_DATA_OUTPUT, RADIO, STATE_MACHINE, STEP_DETECT
}

/** SettingScope under the name StepDetectorSettings gives it. */
typealias SettingTag = SettingScope

/**
 * The form StepDetectorSettings uses: its tags and one more scope, values written with
 * SimpleValueCodec.
 */
internal fun <T> Setting(name: String, default: T, rawType: Class<T>, tags: List<SettingScope>, scope: SettingScope,
                         valueToRaw: (String) -> T, filter: ((T) -> Boolean)?, oldSettingNamesWithValueTransform: List<KeyedMapping<T>>) =
    Setting(name, default, rawType, tags + scope, { SimpleValueCodec.simpleSerialize(it) }, valueToRaw, filter, oldSettingNamesWithValueTransform)

/** SimpleSerializeFunction as the value-to-text function of a setting. */
@Suppress("UNCHECKED_CAST")
internal val SimpleSerializeFunction = com.sellaren.ips.internal.obfuscated.SimpleSerializeFunction.INSTANCE as (Any?) -> String

/**
 * A legacy key a setting can still be read from, the source it comes from, and the conversion of
 * its stored text.
 */
internal class KeyedMapping<T>(val key: String, val source: String = SourceRegistry.defaultSource, val transform: (String) -> T)

/** The sources of legacy keys. */
internal object SourceRegistry {
    val defaultSource = "default"
    val radioSource = "radio"
    val relativeSource = "relative"
}

/** Rejection rules for settings: each gives true for a value to refuse. */
internal object Rejections {
    fun <T : Number> negative(): (T) -> Boolean = { it.toDouble() < 0 }
}

/** A setting's value parser: the text of a stored value to a Boolean, Double, Integer or Long. */
internal open class SettingParser<T>(private val type: Class<T>) : Function1<String, T> {
    override fun invoke(p: String): T = SimpleValueCodec.simpleDeserialize(p, type)
}

/** The same parser in the Java groups' cao form. */
internal open class SettingValidator<T>(private val type: Class<T>) : cao<String, T> {
    override fun invoke(p: String): T = SimpleValueCodec.simpleDeserialize(p, type)
}

internal object PairFactory {
    @JvmStatic
    fun createStringString(first: String, second: String?) = first to second
}
