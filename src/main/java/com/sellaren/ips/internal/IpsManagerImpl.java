/*
 * Controls the lifetime of the positioning service for the whole process and hands out attachments
 * to it. initialize must come first: it stores the configuration on the service companion, binds
 * with BIND_AUTO_CREATE to keep the service alive, and marks this instance as the active one. A
 * second manager cannot initialize until terminate clears that mark. Each attach call binds a new
 * AttachmentConnection, which counts itself, may raise high performance mode and gives the caller
 * an IpsHandle. The static lock guards the active mark across all instances, and two atomic
 * counters track attachments and high performance attachments.
 */
package com.sellaren.ips.internal;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.sellaren.ips.SellarenIPSManager;
import com.sellaren.ips.internal.obfuscated.BatteryProvider;
import com.sellaren.ips.internal.obfuscated.BatteryInfo;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function0;
import com.sellaren.ips.internal.obfuscated.GrayLoggerProvider;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import com.sellaren.ips.internal.obfuscated.LogStep;
import com.sellaren.ips.internal.obfuscated.LogSettings;
import com.sellaren.ips.internal.obfuscated.LogWriter;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Implementation of {@link SellarenIPSManager}. Coordinates a single {@link SellarenIPSService} live 
 * instance.
 */
public final class IpsManagerImpl implements SellarenIPSManager {

	public static final Companion Companion = new Companion(null);

	private final Context appContext;

	private final SellarenIPSImpl.Configuration configuration;

	/**
	 * Static, so initialize, terminate, bindAttachment and handleServiceLost are serialised across
	 * every manager instance, not just this one.
	 */
	private static final Object lock = new Object();
	
	/**
	 * Identity token for this manager, held by activeMarker while this manager is initialized.
	 * InitMarker has no equals override, so areEqual on it compares references.
	 */
	private final InitMarker initMarker;
	
	private ManagerServiceConnection serviceConnection;

	/**
	 * Number of attachments currently connected. It rises in onServiceConnected, falls in
	 * releaseAttachment, and is forced to zero when the service is destroyed.
	 */
	private final AtomicInteger attachmentCount;

	/**
	 * Counts high performance attachments, and the service leaves high performance mode only when
	 * this returns to zero. For example, two such attachments count 1 and 2; releasing them gives
	 * 1 (no exit) and then 0 (exit).
	 */
	private final AtomicInteger highPerfCount;

	/**
	 * Used both by the manager's own bind and by stopService in terminate, so both target the same
	 * service component.
	 */
	private final Intent serviceIntent;

	
	/**
	 * Identifies which manager instance is currently initialized
	 */
	public static final class InitMarker {
	}

	/**
	 * Process-wide mark of the initialized manager. Null means none is initialized, so another
	 * manager may call initialize.
	 */
	private static InitMarker activeMarker = null;

	public IpsManagerImpl(
		Context applicationContext, 
		final SellarenIPSImpl.Configuration configuration
	) {

		Intrinsics.checkParameterIsNotNull(applicationContext, "applicationContext");
		Intrinsics.checkParameterIsNotNull(configuration, "configuration");

		this.appContext = applicationContext;
		this.configuration = configuration;
		this.initMarker = new InitMarker();
		this.attachmentCount = new AtomicInteger(0);
		this.highPerfCount = new AtomicInteger(0);
		this.serviceIntent = new Intent(applicationContext, SellarenIPSService.class);

		/*
		Setup logging. Since we use a singleton, and this is the entry point,
		configure it here
		*/
		LogSettings logSettings = LogSettings.INSTANCE;

		// Every construction overwrites the process-wide LogSettings, so the most recently built
		// manager decides the log level and printer.
		logSettings.setLogLevel(configuration.getLogLevel());
		logSettings.setPrinter(LogPrinter.INSTANCE);
		// The five values are the android.util.Log priorities from ERROR (6) down to VERBOSE (2),
		// which LogPrinter passes straight to Log.println.
		logSettings.setLevels(new LogSettings.Levels(6, 5, 4, 3, 2));

	}

	@Override
	public void attachHighPerformanceMode(
		Context context,
		AttachCallback callback
	) {
		Intrinsics.checkParameterIsNotNull(context, "context");
		Intrinsics.checkParameterIsNotNull(callback, "callback");

		bindAttachment(callback, context, true);
	}

	@Override
	public void attachPowerSaveMode(
		Context context,
		AttachCallback callback) {
		Intrinsics.checkParameterIsNotNull(context, "context");
		Intrinsics.checkParameterIsNotNull(callback, "callback");
		bindAttachment(callback, context, false);
	}

	@Override
	public void initialize() {
		synchronized (lock) {
			InitMarker activeMarker = IpsManagerImpl.activeMarker;
			if (activeMarker != null) {
				throw new IllegalStateException("Another SellarenIPSManager has already " +
							"been initialized. Ensure it is terminated before trying to initialize" +
							" this one.");
			} else {
				if (!Intrinsics.areEqual(activeMarker, this.initMarker)) {
					// Hand the configuration to the service
					SellarenIPSService.Companion.setConfiguration(configuration);

					// Bind to the service instance, keeping it alive
					ServiceConnection connection = this.serviceConnection = new ManagerServiceConnection();
					// The configuration is stored before binding, so it is in place when the
					// connection callback calls ensureInitialized. The connection is kept in
					// serviceConnection so that terminate can unbind it.
					appContext.bindService(
							this.serviceIntent,
							connection,
							Context.BIND_AUTO_CREATE
					);
					// Set only after the bind has been requested. From now on, attach calls on
					// this instance pass the check in bindAttachment.
					IpsManagerImpl.activeMarker = this.initMarker;
				}
			}
		}
	}

	@Override
	public void terminate() {
		synchronized (lock) {

			// Only the manager whose marker is active may terminate. Any other instance, or a
			// second terminate call, throws.
			if (!Intrinsics.areEqual(activeMarker, this.initMarker)) {
				throw new IllegalStateException("This SellarenIPSManager has not been initialized.");
			} else {

				ServiceConnection unbindConnection = this.serviceConnection;
				if (unbindConnection != null) {
					try {
						// A failed unbind is only logged as a warning, and termination still goes
						// on to stop the service and clear the mark.
						appContext.unbindService(unbindConnection);
					} catch (Exception e) {
						LogSettings logSettings = LogSettings.INSTANCE;
						int localLogLevel = logSettings.getLevels().getWarning();
						// A minimum level of 0 turns logging off. Otherwise a message prints when
						// its level is at least the minimum, e.g. warning 5 prints with minimum 4
						// but not with minimum 6.
						if (localLogLevel >= logSettings.getMinLevel() && logSettings.getMinLevel() != 0) {
							logSettings.getPrinter().invoke(localLogLevel, logSettings.getTag(), "There was a problem unbinding from the Service upon termination: " + e.getLocalizedMessage());
						}
					}
				}

				this.serviceConnection = null;

				appContext.stopService(this.serviceIntent);

				/*
					Since we allow terminating the SDK while there are still clients attached
					log a warning here, just for book-keeping
				*/
				if (this.attachmentCount.get() > 0) {
					LogSettings logSettings = LogSettings.INSTANCE;
					int localLogLevel = logSettings.getLevels().getWarning();
					if (localLogLevel >= logSettings.getMinLevel() && logSettings.getMinLevel() != 0) {
						logSettings.getPrinter().invoke(localLogLevel, logSettings.getTag(), "Warning! terminate() called with clients still attached. terminate() will be delayed after all clients have been detached.");
					}

				}
				activeMarker = null;

				// Clear the service configuration
				SellarenIPSService.Companion.setConfiguration(null);
			}

		}
	}
	
	private final void bindAttachment(
		AttachCallback callback, 
		Context context, 
		boolean highPerformance
	) {

		synchronized (lock) {
			// Attaching requires that this exact manager is the initialized one.
			if (!Intrinsics.areEqual(activeMarker, initMarker)) {
				throw new IllegalStateException("Cannot attach " +
							"to SDK before initialize() has been called");
			}
			// Attach to the service instance
			Intent intent = new Intent(context, SellarenIPSService.class);
			int flags = Context.BIND_AUTO_CREATE;
			// The binding is made on the caller's context. The AttachmentConnection keeps that
			// context and passes it to its IpsHandle, so detach later unbinds through the same
			// context.
			ServiceConnection connection = new AttachmentConnection(context, callback, highPerformance);
			context.bindService(intent, connection, flags);
		}
	}

	private void logAttachmentCounts() {
		LogSettings logSettings = LogSettings.INSTANCE;
		int localLogLevel = logSettings.getLevels().getDebug();

		if(localLogLevel >= logSettings.getMinLevel() && logSettings.getMinLevel() != 0) {
			logSettings.getPrinter().invoke(localLogLevel, logSettings.getTag(),
				"Total number of attachments: " + attachmentCount.get() +
					". Number of High Performance attachments: " + highPerfCount.get()
			);
		}
	}

	/**
	 * One binding per attach call. It owns the IpsHandle it creates, and releaseAttachment undoes
	 * its own effect on the counters and on high performance mode.
	 */
	public final class AttachmentConnection implements ServiceConnection {

		private final Context context;

		private final AttachCallback callback;

		private final boolean highPerformance;

		private SellarenIPSService service;

		private IpsHandle proxy;

		/**
		 * Kept so that releaseAttachment can remove exactly the callback object that was
		 * registered.
		 */
		private Function0<Unit> onDestroyed;

		public AttachmentConnection(
			Context context,
			AttachCallback callback,
			boolean highPerformance
		) {
			Intrinsics.checkParameterIsNotNull(context, "context");
			Intrinsics.checkParameterIsNotNull(callback, "callback");

			this.context = context;
			this.callback = callback;
			this.highPerformance = highPerformance;
		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder binder) {

			Intrinsics.checkParameterIsNotNull(name, "name");
			Intrinsics.checkParameterIsNotNull(binder, "binder");
			LogSettings logSettings = LogSettings.INSTANCE;
			int localLogLevel = logSettings.getLevels().getDebug();

			if(localLogLevel >= logSettings.getMinLevel() && logSettings.getMinLevel() != 0) {
				logSettings.getPrinter().invoke(localLogLevel, logSettings.getTag(), "AttachmentServiceConnection.onServiceConnected");
			}

			// The count rises before the handle is created, so the attachment is already counted
			// when the callback receives its handle.
			attachmentCount.incrementAndGet();
			service = ((SellarenIPSService.ServiceBinder) binder).getService();

			service.ensureInitialized();

			class DestroyCallback extends Lambda implements Function0 {
				public DestroyCallback() {
					super(0);
				}

				public void onDestroyed() {
					triggerServiceLost(AttachmentConnection.this);
				}

				@Override
				public Object invoke() {
					onDestroyed();
					return Unit.INSTANCE;
				}
			}

			// If the service is destroyed, this resets both counts, invalidates this attachment's
			// handle and reports onAttachmentLost. releaseAttachment takes it away again.
			onDestroyed = new DestroyCallback();
			service.addOnDestroyedCallback(onDestroyed);
			// enterHighPerformanceMode is called for each high performance attachment that
			// connects.
			if (highPerformance && highPerfCount.incrementAndGet() > 0) {
				service.enterHighPerformanceMode();
			}

			proxy = new IpsHandle(
				context,
				service,
				this
			);

			callback.onAttached(proxy);

			logAttachmentCounts();

		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			// Only logs here. The counters and handle are left alone, because loss of the service
			// is handled through the destroyed callback instead.
			Intrinsics.checkParameterIsNotNull(name, "name");
			LogSettings logSettings = LogSettings.INSTANCE;
			int localLogLevel = logSettings.getLevels().getDebug();

			if(localLogLevel >= logSettings.getMinLevel() && logSettings.getMinLevel() != 0) {
				logSettings.getPrinter().invoke(localLogLevel, logSettings.getTag(), "AttachmentServiceConnection.onServiceDisconnected");
			}

		}

		/**
		 * Requires that onServiceConnected has already run, because it uses the service and
		 * onDestroyed set there. IpsHandle.detach calls it before unbinding.
		 */
		public void releaseAttachment()
		{
			service.removeOnDestroyedCallback(onDestroyed);
			if (highPerformance &&
				highPerfCount.decrementAndGet() == 0) {
				// Going out of High Performance mode
				service.exitHighPerformanceMode();
			}

			attachmentCount.decrementAndGet();

			logAttachmentCounts();

		}

		/**
		 * Runs from the service's destroyed callback. Both counters are set to zero rather than
		 * decremented, because a destroyed service leaves no attachment valid. onAttachmentLost is
		 * called after the lock is released, so client code does not run while holding the
		 * manager's lock.
		 */
		private final void handleServiceLost() {
			synchronized (lock) {
				if (attachmentCount.get() > 0) {
					LogSettings logSettings = LogSettings.INSTANCE;
					int localLogLevel = logSettings.getLevels().getWarning();

					if(localLogLevel >= logSettings.getMinLevel() && logSettings.getMinLevel() != 0) {
						logSettings.getPrinter().invoke(localLogLevel, logSettings.getTag(), "SellarenIPSService destroyed while there were still active attachments!");
					}
				}

				attachmentCount.set(0);
				highPerfCount.set(0);
				IpsHandle currentProxy = proxy;
				if (currentProxy == null) {
					Intrinsics.throwUninitializedPropertyAccessException("proxy");
				}

				currentProxy.invalidate();
			}

			callback.onAttachmentLost();
		}

		private final void triggerServiceLost(AttachmentConnection connection) {
			connection.handleServiceLost();
		}

	}



	/**
	 * Keeps the manager's own binding alive between initialize and terminate. It never changes the
	 * counters and only reports when the service dies while attachments remain.
	 */
	public final class ManagerServiceConnection implements ServiceConnection {

		public ManagerServiceConnection() {
		}

		@Override
		@SuppressLint("Override")
		public void onBindingDied(ComponentName name) {
			Intrinsics.checkParameterIsNotNull(name, "name");
			// If this connection is no longer valid, release the binding and destroy the reference
			appContext.unbindService(this);
			serviceConnection = null;
		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder binder) {
			Intrinsics.checkParameterIsNotNull(name, "name");
			Intrinsics.checkParameterIsNotNull(binder, "binder");


			SellarenIPSService service = ((SellarenIPSService.ServiceBinder) binder).getService();

			service.ensureInitialized();

			class KillCallback extends Lambda implements Function0 {
				public KillCallback() {
					super(0);
				}

				public void onDestroyed() {
					triggerPrematureKill(ManagerServiceConnection.this);
				}

				@Override
				public Object invoke() {
					onDestroyed();
					return Unit.INSTANCE;
				}
			}

			// No reference to this callback is kept, so it stays registered for as long as that
			// service instance lives.
			service.addOnDestroyedCallback(new KillCallback());
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			Intrinsics.checkParameterIsNotNull(name, "name");
			// The binding stays registered, so terminate still unbinds this connection.
		}
		
		private final void reportPrematureKill() {
			// Reports only when attachments were still counted at destruction. It writes a debug
			// log line and a gray log step carrying battery percentage, status and health, or "No
			// battery data." when getBatteryInfo returns null.
			if (attachmentCount.get() > 0) {
				LogSettings logSettings = LogSettings.INSTANCE;
				int localLogLevel = logSettings.getLevels().getDebug();

				if(localLogLevel >= logSettings.getMinLevel() && logSettings.getMinLevel() != 0) {
					logSettings.getPrinter().invoke(localLogLevel, logSettings.getTag(), "SellarenIPSService killed prematurely");
				}

				BatteryProvider provider = BatteryProvider.INSTANCE;

				BatteryInfo battery = provider.getBatteryInfo(IpsManagerImpl.this.appContext);

				LogWriter gLog = GrayLoggerProvider.getGrayLogger();
				LogStep killStep = LogStep.STEP_INSIDE_SERVICE_KILLED_PREMATURELY;

				String batteryText;
				if (battery != null) {
					batteryText = "Battery{ percentage = " + battery.getPercentage() + ", status = " 
						+ battery.getStatus() + ", health = " + battery.getHealth() + " }";
				} else {
					batteryText = "No battery data.";
				}

				gLog.log(killStep, new String[] { batteryText });
			}

		}

		private final void triggerPrematureKill(ManagerServiceConnection connection) {
			connection.reportPrematureKill();
		}

	}

	/**
	 * These static accessors expose the shared lock and private instance state to callers outside
	 * the instance.
	 */
	public static final Object getLock() {
		return lock;
	}

	public static final AtomicInteger getAttachmentCount(IpsManagerImpl manager) {
		return manager.attachmentCount;
	}

	public static final Context getAppContext(IpsManagerImpl manager) {
		return manager.appContext;
	}

	public static final void setServiceConnection(IpsManagerImpl manager, IpsManagerImpl.ManagerServiceConnection connection) {
		manager.serviceConnection = connection;
	}

	public static final AtomicInteger getHighPerfCount(IpsManagerImpl manager) {
		return manager.highPerfCount;
	}

	public static final void logStats(IpsManagerImpl manager) {
		manager.logAttachmentCounts();
	}

	public static final class Companion {

		private Companion() {
		}

		public Companion(DefaultConstructorMarker $constructor_marker) {
			this();
		}
	}
}
