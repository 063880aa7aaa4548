/*
 * Client-side handle given out for each attachment, which forwards every API call to the runtime
 * of the bound service while it still holds that service. Every call takes the handle's own lock,
 * and detach or invalidate drop the service and attachment references under that lock. Once they
 * are dropped, requireRuntime throws IllegalStateException, so every forwarding method fails
 * instead of reaching a stale service. IpsManagerImpl creates the handle when its attachment
 * connects and calls invalidate when the service is destroyed.
 */
package com.sellaren.ips.internal;

import android.content.Context;

import com.sellaren.ips.PositioningApi;
import com.sellaren.ips.SellarenIPS;
import com.sellaren.ips.SellarenIPSHandle;
import com.sellaren.ips.Subscription;
import com.sellaren.ips.WayfindingApi;
import com.sellaren.ips.ZoneDetectionApi;
import com.sellaren.ips.exceptions.WayfindingNotEnabledException;
import com.sellaren.ips.exceptions.ZoneDetectionNotEnabledException;
import kotlin.jvm.internal.Intrinsics;
import com.sellaren.ips.internal.obfuscated.LogSettings;

public final class IpsHandle implements SellarenIPS, SellarenIPSHandle {

   private final Context context;

   private final Object lock;
   
   private SellarenIPSService service;
   
   private IpsManagerImpl.AttachmentConnection attachment;

   public IpsHandle(
      Context context, 
      SellarenIPSService service, 
      IpsManagerImpl.AttachmentConnection attachment
   ) {
      Intrinsics.checkParameterIsNotNull(context, "context");
      this.context = context;
      this.service = service;
      this.attachment = attachment;
      this.lock = new Object();
   }

   /**
    * Also called from detach while the lock is already held. Java monitors are reentrant, so the
    * nested synchronized block does not deadlock.
    */
   private final void clearReferences() {
      synchronized (lock) {
         service = null;
         attachment = null;
      }

   }


   /**
    * Reads the field without locking itself. Every caller in this class already holds lock, which
    * keeps this read consistent with clearReferences.
    */
   private final SellarenIPSImpl requireRuntime() {
      
      SellarenIPSService service = this.service;

      if (service != null) {
         return service.getRuntime();
      } else {
         throw new IllegalStateException("This handle has already been detached!");
      }
   }

   public final void invalidate() {
      this.clearReferences();
   }

   @Override
   public Subscription addStatusListener(SellarenIPS.StatusListener statusListener) {
      Intrinsics.checkParameterIsNotNull(statusListener, "statusListener");
      synchronized (lock) {
         return requireRuntime().addStatusListener(statusListener);
      }
   }

   @Override
   public void detach() {
      synchronized (lock) {
         try {
            // releaseAttachment runs before unbinding, while the binding still exists, so it
            // reaches the live service to remove its destroyed callback and lower the attachment
            // counts.
            IpsManagerImpl.AttachmentConnection attach = this.attachment;
            if (attach != null) {
               attach.releaseAttachment();
            }

            IpsManagerImpl.AttachmentConnection attach2 = this.attachment;
            if (attach2 != null) {
               this.context.unbindService(attach2);
            }
         } catch (Exception fail) {
            // If either step throws, the error is logged and the rest of the try is skipped. The
            // references are still cleared below, so the handle ends up detached either way.
            LogSettings logSettings = LogSettings.INSTANCE;
            int localLogLevel = logSettings.getLevels().getError();

            if(localLogLevel >= logSettings.getMinLevel() && logSettings.getMinLevel() != 0) {
               logSettings.getPrinter().invoke(localLogLevel, logSettings.getTag(), "Unable to unbind from service: " + fail);
            }
         }


         this.clearReferences();
      }
   }

   @Override
   public PositioningApi positioning() {
      synchronized (lock) {
         return requireRuntime().positioning();
      }
      
   }

   @Override
   public void start() {
      synchronized (lock) {
         requireRuntime().start();
      }

   }

   @Override
   public void startAsForegroundService() {
      synchronized (lock) {
         // The runtime is started first and the service is then promoted to the foreground. stop
         // reverses this by stopping the runtime and then leaving the foreground.
         requireRuntime().start();
         SellarenIPSService currentService = service;
         if (currentService != null) {
            currentService.startForeground();
         }
         
      }
   }

   @Override
   public void startInForeground() {
      this.startAsForegroundService();
   }

   @Override
   public void stop() {
      synchronized (lock) {
         requireRuntime().stop();
         SellarenIPSService currentService = service;
         if (currentService != null) {
            currentService.stopForeground();
         }
         
      }
   }

   @Override
   public WayfindingApi wayfinding() throws WayfindingNotEnabledException {
      synchronized (lock) {
         return requireRuntime().wayfinding();
      }

   }

   @Override
   public ZoneDetectionApi zoneDetection() throws ZoneDetectionNotEnabledException {
      synchronized (lock) {
         return requireRuntime().zoneDetection();
      }

   }

}
