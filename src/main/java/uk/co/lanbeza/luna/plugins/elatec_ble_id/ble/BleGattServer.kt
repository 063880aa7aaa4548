/*
 * Owns at most one BluetoothGattServer per process, reached through the SingletonHolder companion.
 * BleSessionHelper opens the server before starting BleScanner, BleScanner asks it to connect to
 * the reader it found, and close releases it. Every step is reported on AppController's
 * connectionStatus stream, and the GATT callbacks answer the reader's reads and writes. The
 * authenticated flag keeps the verdict of the last authentication write until another write or
 * resetAuthentication changes it.
 */
package uk.co.lanbeza.luna.plugins.elatec_ble_id.ble

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattServer
import android.bluetooth.BluetoothGattServerCallback
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.Context
import identity.PhoneId
import java.util.UUID
import uk.co.lanbeza.luna.plugins.elatec_ble_id.AppController
import uk.co.lanbeza.luna.plugins.elatec_ble_id.ble.enums.ConnectionStatus
import util.SingletonHolder

/**
 * The phone's GATT server for the badge reader. The reader reads the phone's id (PhoneId.deviceId) from the id
 * characteristic and writes its verdict to the authentication characteristic: 1 accepts the phone, anything else
 * refuses it.
 */
@SuppressLint("MissingPermission")
class BleGattServer private constructor(context: Context) {
  /**
   * The application context is kept, so the process-wide instance holds no reference to the
   * activity or service that was passed in.
   */
  private val context = context.applicationContext
  private val controller = AppController.getInstance(this.context)
  private var server: BluetoothGattServer? = null

  var authenticated = false
    private set

  fun resetAuthentication() {
    authenticated = false
  }

  fun open() {
    // Repeated opens do nothing while a server exists, so the service is added only once.
    if (server != null) return
    val manager = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
    // When openGattServer returns null, server stays null, no service is added and no status is
    // sent, so a later open tries again.
    server = manager.openGattServer(context, callback)?.also {
      val service = BluetoothGattService(SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY)
      service.addCharacteristic(
          BluetoothGattCharacteristic(
              ID_UUID, BluetoothGattCharacteristic.PROPERTY_READ, BluetoothGattCharacteristic.PERMISSION_READ))
      service.addCharacteristic(
          BluetoothGattCharacteristic(
              AUTH_UUID, BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE))
      it.addService(service)
      // GattServerConnected is sent only once the service has been handed to the server.
      controller.connectionStatus.onNext(ConnectionStatus.GattServerConnected)
    }
  }

  fun connect(device: BluetoothDevice) {
    controller.connectionStatus.onNext(ConnectionStatus.BleConnectionRequested)
    // With no open server, only the request status is sent. false asks for a direct connection
    // rather than auto-connect.
    server?.connect(device, false)
  }

  fun close() {
    // Does nothing when already closed, so GattServerDisconnected is sent once per open server.
    val current = server ?: return
    current.close()
    server = null
    controller.connectionStatus.onNext(ConnectionStatus.GattServerDisconnected)
  }

  private val callback = object : BluetoothGattServerCallback() {
    override fun onConnectionStateChange(device: BluetoothDevice, status: Int, newState: Int) {
      // A connection moves straight on to the authentication phase. States other than connected
      // and disconnected send nothing, and authenticated is not cleared on either.
      if (newState == BluetoothProfile.STATE_CONNECTED) {
        controller.connectionStatus.onNext(ConnectionStatus.BleConnectionSuccessful)
        controller.connectionStatus.onNext(ConnectionStatus.AuthenticationStarted)
      } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
        controller.connectionStatus.onNext(ConnectionStatus.BleDisconnected)
      }
    }

    override fun onCharacteristicReadRequest(
        device: BluetoothDevice,
        requestId: Int,
        offset: Int,
        characteristic: BluetoothGattCharacteristic
    ) {
      // A null deviceId reads as zero bytes. For a 5-byte id, offset 2 returns bytes 2 to 4,
      // offset 5 returns an empty value, and offset 6 fails.
      val id = (PhoneId.deviceId ?: "").toByteArray()
      // A read of any characteristic other than the id fails, whatever the offset.
      if (characteristic.uuid != ID_UUID || offset > id.size) {
        server?.sendResponse(device, requestId, BluetoothGatt.GATT_FAILURE, offset, null)
        return
      }
      server?.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, offset, id.copyOfRange(offset, id.size))
    }

    override fun onCharacteristicWriteRequest(
        device: BluetoothDevice,
        requestId: Int,
        characteristic: BluetoothGattCharacteristic,
        preparedWrite: Boolean,
        responseNeeded: Boolean,
        offset: Int,
        value: ByteArray
    ) {
      if (characteristic.uuid != AUTH_UUID) {
        // Writes to other characteristics fail, and a reply goes back only when the client asked
        // for one.
        if (responseNeeded) server?.sendResponse(device, requestId, BluetoothGatt.GATT_FAILURE, offset, null)
        return
      }
      // Only a write of exactly one byte equal to 1 accepts; [1, 0], [2] or an empty write all
      // refuse. Offset and preparedWrite play no part in this.
      authenticated = value.size == 1 && value[0] == 1.toByte()
      // The reply echoes the written value and is sent before the statuses.
      if (responseNeeded) server?.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, offset, value)
      if (authenticated) {
        controller.connectionStatus.onNext(ConnectionStatus.AuthenticationSucceeded)
        controller.connectionStatus.onNext(ConnectionStatus.ProcedureSuccessful)
      } else {
        controller.connectionStatus.onNext(ConnectionStatus.AuthenticationFailed)
        controller.connectionStatus.onNext(ConnectionStatus.ProcedureFailed)
      }
    }
  }

  /**
   * Holds one instance per process, built from the first caller's context.
   */
  companion object : SingletonHolder<BleGattServer, Context>(::BleGattServer) {
    /** The BLE-ID service: the readers advertise it and the phone serves it. */
    val SERVICE_UUID: UUID = UUID.fromString("5a3c0001-8f1e-4b7d-9a40-2d6b1c7e3f10")
    val ID_UUID: UUID = UUID.fromString("5a3c0002-8f1e-4b7d-9a40-2d6b1c7e3f10")
    val AUTH_UUID: UUID = UUID.fromString("5a3c0003-8f1e-4b7d-9a40-2d6b1c7e3f10")
  }
}
