package com.sellaren.ips.internal.obfuscated

/**
 * The gyroscope bias configuration (GyroSensorConfig's gyroBiasConfig): the bias on each axis.
 * Serializer writes it as the JSON array [x, y, z].
 */
internal data class CryptoKeys(val biasX: Double, val biasY: Double, val biasZ: Double) {
    companion object {
        @JvmStatic
        fun createDefault() = CryptoKeys(0.0, 0.0, 0.0)

        @JvmStatic
        fun create() = createDefault()
    }

    class Serializer {
        fun writeObjectToString(keys: CryptoKeys) = "[${keys.biasX},${keys.biasY},${keys.biasZ}]"

        fun readFromString(text: String): CryptoKeys {
            val axes = text.trim().removeSurrounding("[", "]").split(',').map { it.trim().toDouble() }
            require(axes.size == 3) { "a gyro bias has three axes: $text" }
            return CryptoKeys(axes[0], axes[1], axes[2])
        }
    }
}
