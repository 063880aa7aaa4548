/*
 * Keeps one process-wide AppController, created through SingletonHolder from a Context. It holds
 * the connected ElatecDevice, a connection-status stream that starts at BleDisconnected, and an
 * RSSI threshold. Creating it fills PhoneId with the Bluetooth adapter address and ANDROID_ID, and
 * setBadgeId and clearBadgeId later replace or null that device id.
 */
package uk.co.lanbeza.luna.plugins.elatec_ble_id

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.provider.Settings
import identity.PhoneId
import uk.co.lanbeza.luna.plugins.elatec_ble_id.ble.ElatecDevice
import uk.co.lanbeza.luna.plugins.elatec_ble_id.ble.enums.ConnectionStatus
import io.reactivex.rxjava3.subjects.BehaviorSubject
import util.SingletonHolder

/**
 * This class is a singleton used to hold useful information.
 */
@SuppressLint("HardwareIds")
class AppController private constructor(context: Context) {
    var device: ElatecDevice? = null
    val connectionStatus: BehaviorSubject<ConnectionStatus> = BehaviorSubject.createDefault(ConnectionStatus.BleDisconnected)
    var rssiThreshold = -55

    init {
        // The address is null when the device has no Bluetooth adapter.
        PhoneId.bluetoothAddress = BluetoothAdapter.getDefaultAdapter()?.address
        PhoneId.deviceId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    }

    fun setBadgeId(badgeId: String) {
        PhoneId.deviceId = badgeId
    }

    fun clearBadgeId() {
        PhoneId.deviceId = null
    }

    companion object : SingletonHolder<AppController, Context>(::AppController)
}
