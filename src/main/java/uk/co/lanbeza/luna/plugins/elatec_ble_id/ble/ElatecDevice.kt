package uk.co.lanbeza.luna.plugins.elatec_ble_id.ble

import android.bluetooth.BluetoothDevice

/**
 * A badge reader found by the scan, with its signal strength.
 */
data class ElatecDevice(val device: BluetoothDevice, val rssi: Int)
