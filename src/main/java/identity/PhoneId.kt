package identity

/**
 * The phone's identity for the badge reader: its Bluetooth address and the id it authenticates with.
 */
object PhoneId {
    @JvmStatic
    var bluetoothAddress: String? = null

    @JvmStatic
    var deviceId: String? = null
}
