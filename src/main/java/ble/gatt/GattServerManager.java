/*
 * Runs an Android GATT server that serves registered service records to the single device kept in
 * the DeviceHolder, and implements the server callbacks for reads, writes, MTU, connection and
 * service-add events. Enabling a service goes enableService → addService, which takes a one-permit
 * semaphore and keeps it on success until onServiceAdded releases it, marks the record and wakes
 * the waiting caller through notifyLock. Read and write callbacks resolve the service and
 * characteristic through cached last-used records, check that the request comes from the held
 * device, and report results to the listener cast to BleManager. A rejected read or write gets an
 * error status and the link is dropped. stateLock serialises service state changes and server
 * open/close, while serviceLock wraps iteration of the services list.
 */
package ble.gatt;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattServer;
import android.bluetooth.BluetoothGattServerCallback;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.Context;

import ble.BleController;
import ble.DeviceHolder;
import ble.DeviceUuid;

import com.telmerex.mobile.sdk.c1.c_2;
import com.telmerex.mobile.sdk.c1.o_2;
import com.telmerex.mobile.sdk.c1.p_2;
import com.telmerex.mobile.sdk.c1.q;
import com.telmerex.mobile.sdk.c1.r;
import com.telmerex.mobile.sdk.d1.e_2;
import com.telmerex.mobile.sdk.d1.h_2;
import com.telmerex.mobile.sdk.d1.k_2;
import com.telmerex.mobile.sdk.d1.l_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

public final class GattServerManager extends BluetoothGattServerCallback
{
	private static final String EXCEPTION_NO_GATT_SERVER = "No Valid GATT Server found";
	private static final String EXCEPTION_LOCK_ACQUIRE = "Error while acquire the lock";
	private static final String EXCEPTION_LOCK_RELEASE = "Error while release the lock";
	private static final String EXCEPTION_ADD_SERVICE = "Gatt service is null";
	private static final String EXCEPTION_REMOVE_SERVICE = "Error during Gatt Service removal";

	/**
	 * Runs BleLibInit.init() once when the class is loaded, before any instance is built.
	 */
	static 
	{
		BleLibInit.init();
	}
	/**
	 * Null until openServer succeeds and again after closeServer; isServerOpen and most entry
	 * points test it.
	 */
	public BluetoothGattServer gattServer =null;
	public BluetoothManager bluetoothManager = null;
	public Context context=null;
	/**
	 * Holds every registered record, whether or not it is currently added to the server; iteration
	 * over it is wrapped in serviceLock throughout this class.
	 */
	public List<ServiceRecord> services;
	public BleController adapterHolder;
	public DeviceHolder connectionHolder;
	public BleStateListener listener;
	/**
	 * These three fields cache the most recent match so repeated requests skip the list scan; a
	 * cached characteristic is reused only when its UUID matches and the resolved record still
	 * contains it.
	 */
	public ServiceRecord lastService;
	public BleCharacteristic lastReadCharacteristic;
	public BleCharacteristic lastWriteCharacteristic;
	/**
	 * Track a prepared-write sequence from its first prepared chunk until onExecuteWrite or a
	 * plain write ends it.
	 */
	public boolean writePrepared;
	public boolean writeInProgress;
	/**
	 * Hold the state of one long read: the listener is asked only at the first chunk, and its
	 * answer and starting offset are kept until the last chunk.
	 */
	public boolean readInProgress;
	public int readOffset;
	public boolean readAccepted;
	/**
	 * Set by onServiceAdded and read by enableService after its wait; enableService clears it
	 * before and after each use.
	 */
	public boolean serviceAdded;
	public final Object serviceLock;
	public final Object notifyLock;
	public final Object stateLock;
	/**
	 * One permit, so only one service add or remove is outstanding; for a successful add it is
	 * released in onServiceAdded rather than in addService.
	 */
	public Semaphore operationLock;
	public com.telmerex.mobile.sdk.c1.h_2 mode;
	public q connectionState;
	/**
	 * Starts at 22, set to MTU minus one by onMtuChanged, and put back to 22 on every successful
	 * connection-state change and on reset.
	 */
	public int attPayloadSize;

	public GattServerManager(Context context, BluetoothManager bluetoothManager, BleController adapterHolder, DeviceHolder connectionHolder, BleStateListener listener)
	{
		this.context = context;
		this.bluetoothManager = bluetoothManager;
		this.adapterHolder = adapterHolder;
		this.connectionHolder = connectionHolder;
		stateLock = new Object();
		serviceLock = new Object();
		notifyLock = new Object();
		this.listener = listener;
		services = Collections.synchronizedList(new ArrayList(50));
		lastService = null;
		lastReadCharacteristic = null;
		lastWriteCharacteristic = null;
		writePrepared = false;
		writeInProgress = false;
		readInProgress = false;
		readOffset = 0;
		readAccepted = false;
		serviceAdded = false;
		operationLock = new Semaphore(1);
		// onConnectionStateChange applies its extra checks only when mode holds BleLibModeSlave.
		mode = com.telmerex.mobile.sdk.c1.h_2.BleLibModeMaster;
		connectionState = q.BleConnectionStateDisconnected;
		attPayloadSize = 22;
	}

	/**
	 * Linear scan by UUID returning the first match, or null when none, which callers turn into an
	 * invalid-handle rejection.
	 */
	public final BleCharacteristic findCharacteristic(ServiceRecord record, UUID uuid)
	{
		Iterator iterator = record.characteristics.iterator();
		while (iterator.hasNext())
		{
			BleCharacteristic candidate = (BleCharacteristic)iterator.next();
			if (candidate.characteristic.getUuid().equals(uuid))
				return candidate;
		}
		return null;
	}

	/**
	 * Clears all read/write progress and cached lookups, answers with the given status and no
	 * data, pauses 100 ms, then drops the link; an interrupted pause is ignored so the cancel
	 * still happens.
	 */
	public final void rejectAndDisconnect(int requestId, BluetoothDevice device, int status)
	{
		lastWriteCharacteristic = null;
		lastReadCharacteristic = null;
		lastService = null;
		writePrepared = false;
		readInProgress = false;
		writeInProgress = false;
		readAccepted = false;
		readOffset = 0;
		gattServer.sendResponse(device, requestId, status, 0, new byte[0]);
		try
		{
			Thread.sleep(100L);
		}
		catch (InterruptedException interrupted)
		{
		}
		gattServer.cancelConnection(device);
	}

	/**
	 * Always answers with GATT_SUCCESS at offset 0 to the held device, not the callback's device;
	 * callers reach it only after checking the two are equal.
	 */
	public final void sendResponse(int requestId, byte[] value)
	{
		gattServer.sendResponse(connectionHolder.getDevice().device, requestId, BluetoothGatt.GATT_SUCCESS, 0, value);
	}

	/**
	 * Needs an open server and a DeviceUuid holding a device; a thrown error or a false return
	 * from connect is rethrown as h_2. On success the holder takes the device and its uuid field
	 * is cleared.
	 */
	public boolean connectDevice(DeviceUuid deviceUuid)
			throws h_2
	{
		boolean connected;
		if (gattServer == null)
			throw new h_2(EXCEPTION_NO_GATT_SERVER);
		if (!deviceUuid.hasDevice())
			throw new h_2("No Valid device found");
		try
		{
			connected = gattServer.connect(deviceUuid.device, false);
		}
		catch (Exception exception)
		{
			throw new h_2(exception);
		}
		if (!connected)
			throw new h_2("Error while connecting to device.");
		connectionHolder.device = deviceUuid;
		connectionHolder.uuid = null;
		return connected;
	}

	/**
	 * Takes the permit (waiting up to 1 s) inside stateLock. An already present service, a refused
	 * add or an exception releases it here; a successful add keeps it, so the next add or remove
	 * waits until onServiceAdded releases it or its own 1 s acquire times out.
	 */
	public final boolean addService(ServiceRecord record)
			throws h_2
	{
		boolean added = false;
		synchronized (stateLock)
		{
			acquireLock();
			try
			{
				BluetoothGattService gattService = record.gattService;
				if (gattService == null)
					throw new h_2(EXCEPTION_ADD_SERVICE);
				if (gattServer.getServices().contains(gattService))
				{
					releaseLock();
					return false;
				}
				added = gattServer.addService(gattService);
				if (added)
				{
					return added;
				}

				releaseLock();
				return false;
			}
			catch (Exception exception)
			{
				releaseLock();
				throw new h_2(exception);
			}
		}
	}

	/**
	 * The permit is held only for the removal and released in finally on success and failure
	 * alike; a false return from the platform becomes an exception, so the method returns true or
	 * throws.
	 */
	public final boolean removeService(ServiceRecord record)
			throws h_2
	{
		boolean removed = false;
		synchronized (stateLock)
		{
			acquireLock();
			try
			{
				removed = gattServer.removeService(record.gattService);
				if (!removed)
					throw new h_2(EXCEPTION_REMOVE_SERVICE);
				// The listener hears of the removed record only after the platform removal
				// succeeded.
				if (listener != null)
					((BleManager)listener).onConnectionChanged(record);
			}
			catch (Exception exception)
			{
				throw new h_2(exception);
			}
			finally
			{
				releaseLock();
			}
		}

		return removed;
	}

	/**
	 * Returns the first record whose service UUID matches, or null; callers already holding
	 * serviceLock re-enter it.
	 */
	public final ServiceRecord findService(UUID uuid)
	{
		synchronized (serviceLock)
		{
			Iterator iterator = services.iterator();
			while (iterator.hasNext())
			{
				ServiceRecord record = (ServiceRecord)iterator.next();
				if (record.gattService.getUuid().equals(uuid))
					return record;
			}
		}
		return null;
	}

	public final void acquireLock()
    		throws h_2
	{
		try
		{
			// Waits at most 1000 ms; a timeout and an interrupt both surface as the same acquire
			// error.
			if (!operationLock.tryAcquire(1000L, TimeUnit.MILLISECONDS))
				throw new h_2(EXCEPTION_LOCK_ACQUIRE);
		}
		catch (InterruptedException interrupted)
		{
			throw new h_2(EXCEPTION_LOCK_ACQUIRE);
		}
	}

	public final void releaseLock()
			throws h_2
	{
		try
		{
			operationLock.release();
			return;
		}
		catch (Exception exception)
		{
			throw new h_2(EXCEPTION_LOCK_RELEASE);
		}
	}

	/**
	 * Needs an open server and a held device; the holder is released only after the platform
	 * cancel returns, so an exception there leaves it untouched.
	 */
	public void cancelConnection()
    		throws h_2
	{
		DeviceUuid deviceUuid = connectionHolder.getDevice();
		if (gattServer == null)
			throw new h_2(EXCEPTION_NO_GATT_SERVER);
		if (deviceUuid == null)
			throw new h_2("No Valid device found");
		if (!deviceUuid.hasDevice())
			throw new h_2("No Valid device found");
		try
		{
			gattServer.cancelConnection(deviceUuid.device);
		}
		catch (Exception exception)
		{
			throw new h_2(exception);
		}
		connectionHolder.release();
	}

	/**
	 * A null server returns at once; errors from close are swallowed so the state still becomes
	 * disconnected and the field is cleared.
	 */
	public void closeServer()
	{
		synchronized (stateLock)
		{
			BluetoothGattServer server = gattServer;
			if (server == null)
				return;
			try
			{
				server.close();
			}
			catch (Exception exception)
			{
			}
			connectionState = q.BleConnectionStateDisconnected;
			gattServer = null;
		}

	}

	/**
	 * Copies the enabled records under serviceLock first, disables each afterwards, then clears
	 * the whole list, so records in any other state are dropped without a removal call.
	 */
	public void disableEnabledServices()
    		throws h_2
	{
		if (gattServer == null)
			throw new h_2(EXCEPTION_NO_GATT_SERVER);
		ArrayList<ServiceRecord> enabledServices = new ArrayList<ServiceRecord>(10);
        synchronized (serviceLock)
        {
            Iterator iterator = services.iterator();
            while (iterator.hasNext())
            {
                ServiceRecord record = (ServiceRecord) iterator.next();
                if (record.state == r.ServiceStateEnabled) {
                    enabledServices.add(record);
                }
            }
        }

        Iterator enabledIterator = enabledServices.iterator();
        while (enabledIterator.hasNext())
        {
            ServiceRecord record = (ServiceRecord)enabledIterator.next();
            disableService(record.gattService.getUuid());
        }
        synchronized (serviceLock)
        {
            services.clear();
        }
    }

	/**
	 * The record is marked disabled before the server check, so with no open server the state
	 * still changes and false is returned; otherwise the result is that of removeService.
	 */
	public boolean disableService(UUID uuid)
			throws h_2
	{
		synchronized (stateLock)
		{
			ServiceRecord record = findService(uuid);
			if (record == null)
				return false;
			record.state = r.ServiceStateDisabled;
			if (!isServerOpen())
				return false;

			return removeService(record);
		}

	}

	/**
	 * Accepts only records in Added, Disabled, Enabled or Enabled_BLE_not_ready. With the adapter
	 * not on or no server open, the record is parked as Enabled_BLE_not_ready and false is
	 * returned, so a later call can retry.
	 */
	public boolean enableService(UUID uuid)
			throws h_2, k_2, l_2
	{
		boolean added = false;
		synchronized (stateLock)
		{
			ServiceRecord record = findService(uuid);
			if (record == null)
				throw new k_2("Service " + uuid + "not found");
			r serviceState = record.state;
			if (serviceState != r.ServiceStateAdded && serviceState != r.ServiceStateDisabled
					&& serviceState != r.ServiceStateEnabled && serviceState != r.ServiceStateEnabled_BLE_not_ready)
			{
				throw new l_2("Service in wrong state: " + serviceState);
			}
			if (adapterHolder.getAdapterState() != o_2.BleAdapterStateOn)
			{
				record.state = r.ServiceStateEnabled_BLE_not_ready;
				return false;
			}
			if (!isServerOpen())
			{				
				record.state = r.ServiceStateEnabled_BLE_not_ready;
				return false;
			}
			// Cleared before adding so a confirmation left from an earlier add is not read as this
			// one.
			serviceAdded = false;
			if (!addService(record)){
				return false;}
			// wait for onServiceAdded to confirm the service
			if (!serviceAdded)
			{
				try
				{
					synchronized (notifyLock)
					{
						notifyLock.wait(1000L);
					}
				}
				catch (Exception exception)
				{
					serviceAdded = false;
				}
			}
			// With no callback inside the 1 s wait, or an interrupted wait, serviceAdded stays
			// false and false is returned.
			added = serviceAdded;
			serviceAdded = false;
			return added;
		}

	}

	/**
	 * True as soon as one record is Enabled; an empty list gives false.
	 */
	public boolean hasEnabledService()
	{
		synchronized (serviceLock){
		Iterator enabledService = services.iterator();
		while (enabledService.hasNext()){
			
		ServiceRecord sr = (ServiceRecord) enabledService.next();
		if (sr.state == r.ServiceStateEnabled){	
		return true;
		}
		}	
		return false;
		}	
	}

	public boolean isServerOpen()
	{
		return gattServer != null;
	}

	/**
	 * Taking and returning the permit first waits up to 1 s for a pending add to be confirmed,
	 * ignoring a timeout. Each Enabled record is then removed from the server and re-marked
	 * Enabled_BLE_not_ready, overriding the Disabled state that disableService set, so
	 * enableService can bring it back.
	 */
	public void markServicesNotReady()
    		throws h_2
	{	
		try{
		acquireLock();
		releaseLock();}
		catch (h_2 e)
		{
		}
		synchronized (stateLock){
		synchronized (serviceLock){
		Iterator markr = services.iterator();
		while (markr.hasNext()){
			
		ServiceRecord sr = (ServiceRecord) markr.next();			
		if (sr.state == r.ServiceStateEnabled)
		{
		disableService(sr.gattService.getUuid());
		sr.state = r.ServiceStateEnabled_BLE_not_ready;
		}}}}
	}

	/**
	 * Returns at once when a server is open. Loop trace: calls 1 and 2 retry immediately, calls 3
	 * and 4 are followed by a 100 ms pause, and after call 5 the loop stops, so at most five opens
	 * run before the null check throws; an exception from openGattServer ends it at once.
	 */
	public void openServer()
    		throws h_2
	{		
		synchronized (stateLock)
		{
		int attempts = 0;
		this.connectionState = q.BleConnectionStateDisconnected;
		if (gattServer != null){
		return;}
		// retry opening; from the third attempt on wait a little between attempts
		while (gattServer == null)
		{
			try
			{
				gattServer = bluetoothManager.openGattServer(context, this);
				attempts++;
				if (attempts > 4)
					break;
				if (attempts <= 2)
					continue;
			}
			catch (Exception exception)
			{
				throw new h_2(exception);
			}
			try
			{
				Thread.sleep(100L);
			}
			catch (InterruptedException interrupted)
			{
			}
		}
		BluetoothGattServer server = gattServer;
		if (server == null)
			throw new h_2("No Gatt Server found");
		// A freshly opened server is emptied, so each record must pass through enableService
		// again.
		server.clearServices();
		}
	}	

	/**
	 * Clears per-connection progress, payload size and connection state and resets every
	 * characteristic of every record, but keeps the records and their states.
	 */
	public void reset()
	{
		lastService = null;
		lastReadCharacteristic = null;
		lastWriteCharacteristic = null;
		writePrepared = false;
		writeInProgress = false;
		readInProgress = false;
		readOffset = 0;
		readAccepted = false;
		attPayloadSize = 22;
		connectionState = q.BleConnectionStateDisconnected;
		synchronized (serviceLock)
		{
			Iterator serv = services.iterator();
			while (serv.hasNext()){
			Iterator characteristics = ((ServiceRecord) serv.next()).characteristics.iterator();
				while (characteristics.hasNext()){
					((BleCharacteristic) characteristics.next()).reset();
				}
			}
		}
	}

	/**
	 * Unknown UUIDs throw; an Enabled record is removed from the server first, then the record
	 * leaves the list whatever its state.
	 */
	public void unregisterService(UUID uuid)
    		throws h_2, k_2
	{
		synchronized (stateLock)
		{
		synchronized (serviceLock)
		{
			ServiceRecord record = findService(uuid);
			if (record == null)
				throw new k_2("Service not found");

			if (record.state == r.ServiceStateEnabled)
				disableService(uuid);
			services.remove(record);
		}
		}
	}

	/**
	 * Serves only the held device and only Enabled services. A 50-byte value with payload size 22
	 * is read at offsets 0, 22 and 44: moreData is true for 22≤50 and 44≤50, false for 66≤50, so
	 * the last chunk fires onCharacteristicNotify and clears the read state.
	 */
	@Override
	public void onCharacteristicReadRequest(BluetoothDevice device, int requestId, int offset, BluetoothGattCharacteristic characteristic)
	{
		DeviceUuid connectedDevice = connectionHolder.getDevice();
		ServiceRecord record;
		// A missing held device or callback device returns without sending any response.
		if (connectedDevice == null)
			 return;
		if (device == null)
			 return;
		try
		{
			if (!connectedDevice.device.equals(device))
				throw new h_2(p_2.AttErrorInsufficientResources);
			UUID serviceUuid = characteristic.getService().getUuid();
			UUID characteristicUuid;
			BleCharacteristic bleCharacteristic;
			if ((lastService != null) && (lastService.gattService.getUuid().equals(serviceUuid)))
				record = lastService;
			else
				record = findService(serviceUuid);
			if (record == null)
				throw new h_2( p_2.AttErrorInvalidHandle);
			else if (record.state != r.ServiceStateEnabled)
				throw new h_2( p_2.AttErrorInvalidHandle);
			characteristicUuid = characteristic.getUuid();
		if (lastReadCharacteristic != null && (lastReadCharacteristic.characteristic.getUuid().equals(characteristicUuid))
						&& (record.characteristics.contains(lastReadCharacteristic)))
			bleCharacteristic = lastReadCharacteristic;
		else
			 bleCharacteristic = findCharacteristic(record, characteristicUuid);
			if (bleCharacteristic == null)
				throw new h_2( p_2.AttErrorInvalidHandle);
			lastService = record;
			lastReadCharacteristic = bleCharacteristic;
			int length = bleCharacteristic.readLength;
			// Offsets past the data are rejected as invalid offsets; an offset equal to the length
			// passes and yields an empty value.
			if (offset > length) {
				 throw new h_2( p_2.AttErrorInvalidOffset);
				}
			// the read goes on while the remaining data does not fit into one ATT payload
			boolean moreData = attPayloadSize + offset <= length;
			// Only the first chunk asks the listener through shouldNotify, and that answer decides
			// every later chunk; without a listener the read is refused.
			if (!readInProgress)
			{
				readInProgress = true;
				readOffset = offset;
				if (listener != null)
				readAccepted = ((BleManager)listener).shouldNotify(record, bleCharacteristic, connectedDevice.uuid, offset);
				else
				readAccepted = false;
			}
			if (readAccepted)
			{
				int end = bleCharacteristic.readLength;
				byte[] value = null;
				if (offset > end)
					value = new byte[0];
				else
					value = Arrays.copyOfRange(bleCharacteristic.readBuffer, offset, end);
				sendResponse(requestId, value);
				if (!moreData)
				{
					if (listener != null)
					((BleManager)listener).onCharacteristicNotify(record, bleCharacteristic, connectedDevice.uuid, readOffset);
					readInProgress = false;
					readAccepted = false;
					readOffset = 0;
					}
			}
			else
			{
				// A refused read is answered with success and a null value, and the read state is
				// cleared.
				sendResponse(requestId, null);
				readInProgress = false;
				readAccepted = false;
				readOffset = 0;
			}
		} catch (h_2 exception) {
			// Every rejection above ends here: the status carried by the exception is sent and the
			// link is dropped.
			rejectAndDisconnect(requestId, device, exception.s.a());
		}
	}
	

	/**
	 * A writing device is adopted as the held device when none is held yet. Data must fit: offset
	 * 10 plus 12 bytes against capacity 20 gives 22 > 20, and the write is rejected.
	 */
	@Override
	public void onCharacteristicWriteRequest(BluetoothDevice device, int requestId, BluetoothGattCharacteristic characteristic, boolean preparedWrite, boolean responseNeeded, int offset, byte[] value)
	{
		if (device == null)
			return;
		DeviceUuid currentDevice = connectionHolder.getDevice();
		BleCharacteristic bleCharacteristic = null;
		if (currentDevice == null)
		{
			connectionHolder.device = new DeviceUuid(device);
			connectionHolder.uuid = null;
		}
		DeviceUuid connectedDevice = connectionHolder.getDevice();
		if (connectedDevice == null)
			return;
		try
		{
			if (!connectedDevice.device.equals(device))
				throw new h_2(p_2.AttErrorWriteNotPermitted);
			UUID serviceUuid = characteristic.getService().getUuid();
			ServiceRecord record;
			if ((lastService != null) && (lastService.gattService.getUuid().equals(serviceUuid)))
				record = lastService;
			else
				record = findService(serviceUuid);
			if (record == null)
				throw new h_2(p_2.AttErrorInvalidHandle);
			else if (record.state != r.ServiceStateEnabled)
				throw new h_2( p_2.AttErrorInvalidHandle);
			else
			{
				UUID characteristicUuid = characteristic.getUuid();
				if ((lastWriteCharacteristic != null) && (lastWriteCharacteristic.characteristic.getUuid().equals(characteristicUuid))
						&& (record.characteristics.contains(lastWriteCharacteristic)))
					bleCharacteristic = lastWriteCharacteristic;
				else
					bleCharacteristic = findCharacteristic(record, characteristicUuid);
				if (bleCharacteristic == null)
					throw new h_2(p_2.AttErrorInvalidHandle);
				else
				{
					lastService = record;
					lastWriteCharacteristic = bleCharacteristic;
					// A plain write arriving mid-sequence abandons the prepared data by resetting
					// the characteristic.
					if ((!preparedWrite) && (writeInProgress))
					{
						writePrepared = false;
						writeInProgress = false;
						bleCharacteristic.reset();
					}
					// The first prepared chunk opens the sequence; later chunks only add data at
					// their offsets.
					if ((preparedWrite) && (!writePrepared)){
						writePrepared = true;
						writeInProgress = true;
					}
					if (value.length + offset > bleCharacteristic.capacity)
						throw new h_2(p_2.AttErrorInvalidHandle);
						bleCharacteristic.write(value, offset);
					// The response echoes the offset and value as received.
					gattServer.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, offset, value);
					// For a plain write writeInProgress is false by this point, so each accepted
					// plain write swaps buffers and reports the new value; prepared chunks wait
					// for onExecuteWrite.
					if ((!preparedWrite) && (!writeInProgress))
					{
						bleCharacteristic.swapBuffers();
						if (listener != null)
						((BleManager)listener).onCharacteristicValueChanged(record, bleCharacteristic, connectedDevice.uuid, offset);
					}
				}
			}
		}
		catch (h_2 exception)
		{
			// On rejection the partly written data is zeroed and its length cleared before
			// disconnecting.
			if (bleCharacteristic != null)
			{
				Arrays.fill(bleCharacteristic.writeBuffer, 0, bleCharacteristic.writeLength, (byte) 0);
				bleCharacteristic.writeLength = 0;
			}
			rejectAndDisconnect(requestId, device, exception.s.a());
		}
	}

	/**
	 * In slave mode a repeated connected event while already connected with a held device is
	 * ignored, and a disconnect from the held device releases the holder. Events from another
	 * device and non-success statuses are dropped. Only states 0 and 2 change connectionState;
	 * other states keep it but still rerun processState, whose errors become BleStateErrorGeneral.
	 */
	@Override
	public void onConnectionStateChange(BluetoothDevice device, int status, int newState)
	{
		try
		{
			if (mode == com.telmerex.mobile.sdk.c1.h_2.BleLibModeSlave)
			{
				if (newState != 0)
				{
					if ((newState == 2) && (connectionState == q.BleConnectionStateConnected)
							&& (connectionHolder.getDevice() != null))
						return;
				}
				else
				{	
					DeviceUuid releasedDevice = connectionHolder.getDevice();
					if ((releasedDevice != null) && device.equals(releasedDevice.device))
					{
						connectionHolder.release();

					}
				}
			}
			DeviceUuid connectedDevice = connectionHolder.getDevice();
			if ((connectedDevice != null) && (connectedDevice.hasDevice()) && (!connectedDevice.device.equals(device)))
				return;
			if (status != BluetoothGatt.GATT_SUCCESS)
				return;
			attPayloadSize = 22;
			if (newState != 0)
			{
				if (newState == 2)
					connectionState = q.BleConnectionStateConnected;
			}
			else
			{
				connectionState = q.BleConnectionStateDisconnected;
			}
			BleStateListener listener = this.listener;
			if (listener != null)
			{
				BleManager manager = (BleManager)listener;
				switch (connectionState)
				{
				case BleConnectionStateConnected:
					manager.state = c_2.BleStateConnected;
					break;
				case BleConnectionStateDisconnected:
					manager.state = c_2.BleStateDisconnected;
					break;
				default:
					break;
				}
				try
				{
					manager.processState();
				}
				catch (e_2 exception)
				{
					manager.setState(c_2.BleStateErrorGeneral);
				}
			}
		}
		catch (Exception exception)
		{
		}
	}

	@Override
	public void onDescriptorReadRequest(BluetoothDevice device, int requestId, int offset, BluetoothGattDescriptor descriptor)
	{
	}

	@Override
	public void onDescriptorWriteRequest(BluetoothDevice device, int requestId, BluetoothGattDescriptor descriptor,
			boolean preparedWrite, boolean responseNeeded, int offset, byte[] value)
	{
	}

	@Override
	public void onExecuteWrite(BluetoothDevice device, int requestId, boolean execute)
	{
		// A cancelled execute, or one with no pending prepared write, clears the write flags and
		// is answered with success.
		if (!execute)
		{
			writeInProgress = false;
			writePrepared = false;
			gattServer.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, 0, null);
			return;
		}
		if (!writeInProgress)
		{
			writeInProgress = false;
			writePrepared = false;
			gattServer.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, 0, null);
			return;
		}
		// With no cached characteristic there is nothing to commit, so the execute is only
		// acknowledged.
		if (lastWriteCharacteristic == null)
		{
			writeInProgress = false;
			writePrepared = false;
			gattServer.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, 0, null);
			return;
		}
		// Committing swaps the prepared buffer in, acknowledges, and reports the value at offset
		// 0; finally clears the flags even when the listener throws.
		try
		{
			DeviceUuid connectedDevice = connectionHolder.getDevice();
			lastWriteCharacteristic.swapBuffers();
			sendResponse(requestId, null);
			if(listener!=null)
			((BleManager)listener).onCharacteristicValueChanged(lastService, lastWriteCharacteristic, connectedDevice.uuid, 0);
			
		}
		catch (Exception exception)
		{

		}
		finally
		{
			writeInProgress = false;
			writePrepared = false;
		}
	}

	/**
	 * Only the held device's MTU is taken; an MTU of 185 sets the payload size to 184, which
	 * decides when a long read ends.
	 */
	@Override
	public void onMtuChanged(BluetoothDevice device, int mtu)
	{

		DeviceUuid connectedDevice = connectionHolder.getDevice();
		if (connectedDevice == null)
			 return;
		if (device == null)
			 return;
		if (!connectedDevice.device.equals(device)) {
 		  	 return; }
		attPayloadSize = (-1 + mtu);
	}

    @Override
    public void onNotificationSent(BluetoothDevice device, int status) {
    }

    /**
     * The permit is returned first whatever the status, ending the hold taken by addService. On
     * success the record moves to Enabling and onServicesEnabled runs; any failure, including an
     * unknown service, leaves serviceAdded false. notifyAll always runs so a waiting enableService
     * wakes without its 1 s timeout.
     */
    @Override
    public void onServiceAdded(int status, BluetoothGattService service)
	{
		try
		{
			try {
				releaseLock();
			} catch (h_2 exception) {
			}
			if (status != BluetoothGatt.GATT_SUCCESS)
				throw new Exception("service add failed");
			synchronized (serviceLock) {
				ServiceRecord record = findService(service.getUuid());
				if (record == null)
					throw new Exception("getService is null");
				record.state = r.ServiceStateEnabling;
			}
			if(listener != null){
			BleManager manager = (BleManager)listener;
			try {
				manager.onServicesEnabled();
			} catch (e_2 exception) {
				manager.setState(c_2.BleStateErrorGeneral);
			}
			}
			serviceAdded = true;
		} catch (Exception exception) {
			serviceAdded = false;
		}
		synchronized (notifyLock) {
			notifyLock.notifyAll();
		}
	}
}
