package session

import android.bluetooth.BluetoothManager
import android.content.Context
import uk.co.lanbeza.luna.plugins.elatec_ble_id.AppController
import uk.co.lanbeza.luna.plugins.elatec_ble_id.ble.BleGattServer
import uk.co.lanbeza.luna.plugins.elatec_ble_id.ble.BleScanner
import uk.co.lanbeza.luna.plugins.elatec_ble_id.ble.enums.ConnectionStatus

/**
 * Starts and stops a badge session: the GATT server the reader talks to, and the scan that finds the reader.
 */
object BleSessionHelper {
  @JvmStatic
  fun start(context: Context) {
    val manager = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?
    if (manager?.adapter?.isEnabled != true) {
      AppController.getInstance(context).connectionStatus.onNext(ConnectionStatus.BluetoothOff)
      return
    }
    BleGattServer.getInstance(context).open()
    BleScanner.getInstance(context).start()
  }

  @JvmStatic
  fun stop(context: Context) {
    BleScanner.getInstance(context).stop()
    BleGattServer.getInstance(context).close()
  }
}
