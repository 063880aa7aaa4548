/*
 * An event loop implementation whose thread is fixed at construction and is what getThread
 * reports.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlinx.coroutines.EventLoopImplBase;

public final class ThreadContextElement extends EventLoopImplBase {
   private final Thread thread;

   @Override
   public Thread getThread() {
      return this.thread;
   }

   public ThreadContextElement(Thread thread) {
      this.thread = thread;
   }
}
