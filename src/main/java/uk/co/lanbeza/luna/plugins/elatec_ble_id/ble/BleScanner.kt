package uk.co.lanbeza.luna.plugins.elatec_ble_id.ble

import android.annotation.SuppressLint
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.os.ParcelUuid
import uk.co.lanbeza.luna.plugins.elatec_ble_id.AppController
import uk.co.lanbeza.luna.plugins.elatec_ble_id.ble.enums.ConnectionStatus
import util.SingletonHolder

/**
 * Scans for badge readers offering the BLE-ID service. The first one at or above the RSSI threshold ends the scan
 * and is connected through the GATT server; a failed scan is reported as a ScannerFault status, which keeps the
 * process-wide status stream open for the next scan.
 */
@SuppressLint("MissingPermission")
class BleScanner private constructor(context: Context) {
  private val context = context.applicationContext
  private val controller = AppController.getInstance(this.context)

  var isScanning = false
    private set

  private val callback = object : ScanCallback() {
    override fun onScanResult(callbackType: Int, result: ScanResult) {
      onReaderFound(result)
    }

    override fun onScanFailed(errorCode: Int) {
      isScanning = false
      controller.connectionStatus.onNext(ConnectionStatus.ScannerFault)
    }
  }

  private fun scanner() =
      (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?)?.adapter?.bluetoothLeScanner

  fun start() {
    val scanner = scanner()
    if (scanner == null) {
      controller.connectionStatus.onNext(ConnectionStatus.ScannerFault)
      return
    }
    val filter = ScanFilter.Builder().setServiceUuid(ParcelUuid(BleGattServer.SERVICE_UUID)).build()
    scanner.startScan(
        listOf(filter), ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build(), callback)
    isScanning = true
    controller.connectionStatus.onNext(ConnectionStatus.ScanStarted)
  }

  fun stop() {
    if (!isScanning) return
    scanner()?.stopScan(callback)
    isScanning = false
    controller.connectionStatus.onNext(ConnectionStatus.ScanStopped)
  }

  private fun onReaderFound(result: ScanResult) {
    if (!isScanning || result.rssi < controller.rssiThreshold) return
    controller.device = ElatecDevice(result.device, result.rssi)
    controller.connectionStatus.onNext(ConnectionStatus.DeviceDiscoveredByScanning)
    stop()
    BleGattServer.getInstance(context).connect(result.device)
  }

  companion object : SingletonHolder<BleScanner, Context>(::BleScanner)
}
