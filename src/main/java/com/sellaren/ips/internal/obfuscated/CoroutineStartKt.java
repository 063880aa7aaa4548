/*
 * Creates and starts coroutines. startCoroutine merges the scope with the given context, picks a
 * lazy or an active standalone coroutine by start mode, and starts the block with the coroutine as
 * receiver. withCoroutineContext combines the caller's context with a new one and chooses one of
 * three paths. If the context is unchanged the block starts undispatched; if the interceptor is
 * unchanged it starts undispatched with thread context installed; otherwise it is dispatched. A
 * suspended result is reported to the debug probes before being returned.
 */
package com.sellaren.ips.internal.obfuscated;

final class CoroutineStartKt {
   public static final Job startCoroutine(CoroutineScope receiver, CoroutineContext context, CoroutineStart start, Function2<? super CoroutineScope, ? super Continuation<? super KotlinUnit>, ? extends Object> block) {
      CoroutineContext newContext = CoroutineContextKt.newCoroutineContext(receiver, context);
      AbstractCoroutine coroutine;
      if(start.isLazy()) {
         // The lazy coroutine keeps the block so it can run later; the standalone one is created
         // active (true).
         coroutine = new LazyCoroutine(newContext, block);
      } else {
         coroutine = new StandaloneCoroutine(newContext, true);
      }

      coroutine.startCoroutine(start, coroutine, block);
      return coroutine;
   }

   // Bit 0 of the mask selects the default context, bit 1 the default start mode.
   public static Job startCoroutine$default(CoroutineScope receiver, CoroutineContext context, CoroutineStart start, Function2 block, int mask, Object marker) {
      if((mask & 1) != 0) {
         context = EmptyCoroutineContext.INSTANCE;
      }

      if((mask & 2) != 0) {
         start = CoroutineStart.DEFAULT;
      }

      // Example: mask 3 ignores both passed values and launches with the empty context and DEFAULT
      // start.
      return CoroutineBuildersKt.launch(receiver, context, start, block);
   }

   public static final <T> Object withCoroutineContext(CoroutineContext context, Function2<? super CoroutineScope, ? super Continuation<? super T>, ? extends Object> block, Continuation<? super T> uCont) {
      CoroutineContext oldContext = uCont.getContext();
      CoroutineContext newContext = oldContext.plus(context);
      // Fails before any block starts if the job in the merged context is no longer active.
      CoroutineContextExtKt.ensureActive(newContext);
      Object result;
      // Identity check: adding context yielded the caller's own context object, so nothing needs
      // switching.
      if(newContext == oldContext) {
         UndispatchedCoroutine coroutine = new UndispatchedCoroutine(newContext, uCont);
         result = UndispatchedKt.startUndispatchedOrReturn(coroutine, coroutine, block);
      } else {
         ContinuationInterceptor.Key key = ContinuationInterceptor.Key;
         ContinuationInterceptor newInterceptor = (ContinuationInterceptor)newContext.get(key);
         ContinuationInterceptor oldInterceptor = (ContinuationInterceptor)oldContext.get(key);
         if(Intrinsics.areEqual(newInterceptor, oldInterceptor)) {
            ThreadContextCoroutine coroutine = new ThreadContextCoroutine(newContext, uCont);
            // Thread context elements are installed only for the start and restored in finally,
            // even if the block throws.
            Object oldValue = ThreadContextKt.updateThreadContext(newContext, null);

            try {
               result = UndispatchedKt.startUndispatchedOrReturn(coroutine, coroutine, block);
            } finally {
               ThreadContextKt.restoreThreadContext(newContext, oldValue);
            }
         } else {
            // A different interceptor starts the block cancellable on the new context; the caller
            // suspends until it resumes uCont there, and is not blocked.
            DispatchedCoroutine coroutine = new DispatchedCoroutine(newContext, uCont);
            // The parent link is made before the block is dispatched, as in
            // AbstractCoroutine.startCoroutine.
            coroutine.initParentJob();
            CancellableKt.startCoroutineCancellable$default(block, coroutine, coroutine, null, 4, null);
            result = coroutine.getResult();
         }
      }

      if(result == CoroutineIntrinsicsKt.getCOROUTINE_SUSPENDED()) {
         DebugProbesKt.probeCoroutineSuspended(uCont);
      }

      return result;
   }
}
