/*
 * Holds the coroutine scope and the background dispatcher that callers run work on. When none are
 * given, both default to values taken from DispatcherProvider.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CoroutineHolder {
   private CoroutineScope coroutineScope;
   private CoroutineDispatcher backgroundDispatcher;

   public CoroutineHolder() {
      // Mask 3 sets bits 1 and 2, so both the scope and the dispatcher take their defaults.
      this(null, null, 3, null);
   }

   public CoroutineHolder(CoroutineScope coroutineScope, CoroutineDispatcher backgroundDispatcher) {
      Intrinsics.checkParameterIsNotNull(coroutineScope, "coroutineScope");
      Intrinsics.checkParameterIsNotNull(backgroundDispatcher, "backgroundDispatcher");
      this.coroutineScope = coroutineScope;
      this.backgroundDispatcher = backgroundDispatcher;
   }

   // Default-argument constructor: each set bit in the mask selects the default for that parameter
   public CoroutineHolder(CoroutineScope coroutineScope, CoroutineDispatcher backgroundDispatcher, int mask, DefaultConstructorMarker marker) {
      // Bit 1 builds a new scope on DispatcherProvider's scope dispatcher, and bit 2 takes its
      // background dispatcher. The nulls passed by the no-argument constructor are replaced here,
      // before the null checks in the two-argument constructor run.
      this((mask & 1) != 0 ? CoroutineScopeKt.CoroutineScope(DispatcherProvider.getScopeDispatcher()) : coroutineScope,
           (mask & 2) != 0 ? DispatcherProvider.getBackgroundDispatcher() : backgroundDispatcher);
   }

   public final CoroutineScope getCoroutineScope() {
      return this.coroutineScope;
   }

   public final CoroutineDispatcher getBackgroundDispatcher() {
      return this.backgroundDispatcher;
   }
}
