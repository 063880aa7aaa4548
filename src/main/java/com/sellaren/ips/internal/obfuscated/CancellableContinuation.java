/*
 * Declares a continuation that can be resumed with a cancellation handler, tried for resumption
 * with an idempotence token, resumed undispatched or failed with an exception, plus a static
 * helper that fills in tryResume's default argument.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlin.jvm.functions.Function1;

public interface CancellableContinuation<T> extends Continuation<T> {
   void resumeWithHandler(T value, Function1<? super Throwable, Unit> onCancellation);

   void invokeOnCancellation(Function1<? super Throwable, Unit> handler);

   Object tryResume(T value, Object idempotent);

   Object tryResume(T value, Object idempotent, Function1<? super Throwable, Unit> onCancellation);

   void resumeUndispatched(CoroutineDispatcher dispatcher, T value);

   void resume(Object token);

   Object tryResumeWithException(Throwable exception);

   final class CancellableContinuationDefaults {
      // Bit 1 of the mask marks the idempotent argument as omitted.
      public static Object tryResume(CancellableContinuation continuation, Object value, Object idempotent, int mask, Object marker) {
         // A non-null marker means a super call with default arguments, which is rejected.
         if(marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: tryResume");
         }

         if((mask & 2) != 0) {
            idempotent = null;
         }

         // Example: mask 2 calls tryResume(value, null) whatever idempotent was passed; mask 0
         // passes it through unchanged.
         return continuation.tryResume(value, idempotent);
      }
   }
}
