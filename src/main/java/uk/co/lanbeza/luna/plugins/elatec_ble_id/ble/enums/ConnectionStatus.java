package uk.co.lanbeza.luna.plugins.elatec_ble_id.ble.enums;

/**
 * Enum representing the various connection statuses and events in the BLE scanning and connection process.
 */
public enum ConnectionStatus {
	/** Scanning has been started. */
	ScanStarted("scanStarted"),
	
	/** Scanning has been stopped. */
	ScanStopped("scanStopped"),
	
	/** A BLE device has been discovered during scanning. */
	DeviceDiscoveredByScanning("deviceDiscoveredByScanning"),
	
	/** Bluetooth is turned off on the device. */
	BluetoothOff("bluetoothOff"),
	
	/** Location permission has not been granted by the user. */
	LocationPermissionNotGranted("locationPermissionNotGranted"),
	
	/** Bluetooth permission has not been granted by the user. */
	BluetoothPermissionNotGranted("bluetoothPermissionNotGranted"),
	
	/** The scanner encountered a fault. */
	ScannerFault("scannerFault"),
	
	/** A connection to a BLE device has been requested. */
	BleConnectionRequested("bleConnectionRequested"),
	
	/** A BLE connection has been successfully established. */
	BleConnectionSuccessful("bleConnectionSuccessful"),
	
	/** The BLE device has been disconnected. */
	BleDisconnected("bleDisconnected"),
	
	/** The BLE GATT server has been connected. */
	GattServerConnected("gattServerConnected"),
	
	/** The BLE GATT server has been disconnected. */
	GattServerDisconnected("gattServerDisconnected"),
	
	/** Authentication with the BLE device has started. */
	AuthenticationStarted("authenticationStarted"),
	
	/** Authentication with the BLE device has succeeded. */
	AuthenticationSucceeded("authenticationSucceeded"),
	
	/** Authentication with the BLE device has failed. */
	AuthenticationFailed("authenticationFailed"),
	
	/** The procedure has succeeded. */
	ProcedureSuccessful("procedureSuccessful"),
	
	/** The procedure has failed. */
	ProcedureFailed("procedureFailed"),
	
	/** A timeout has been started. */
	TimeoutStarted("timeoutStarted");

	/**
	 * camelCase string form of each status; renaming a constant leaves this string unchanged.
	 */
	private final String valueName;

	ConnectionStatus(String valueName) {
		this.valueName = valueName;
	}

	/**
	 * Returns the camelCase name, e.g. ScanStarted gives "scanStarted", not the constant's own
	 * name.
	 */
	public final String getValueName() {
		return valueName;
	}
}
