/*
 * Entry points for launching and context switching: both launch forms forward to CoroutineStartKt,
 * and withContext forwards to withCoroutineContext, returning the block's result or the suspension
 * marker.
 */
package com.sellaren.ips.internal.obfuscated;

public final class CoroutineBuildersKt {
   /**
    * Defaults are resolved in CoroutineStartKt, which then calls back into launch with the
    * filled-in arguments.
    */
   public static Job launch$default(CoroutineScope receiver, CoroutineContext context, CoroutineStart start, Function2 block, int mask, Object marker) {
      return CoroutineStartKt.startCoroutine$default(receiver, context, start, block, mask, marker);
   }

   public static final Job launch(CoroutineScope receiver, CoroutineContext context, CoroutineStart start, Function2<? super CoroutineScope, ? super Continuation<? super KotlinUnit>, ? extends Object> block) {
      return CoroutineStartKt.startCoroutine(receiver, context, start, block);
   }

   public static final <T> Object withContext(CoroutineContext context, Function2<? super CoroutineScope, ? super Continuation<? super T>, ? extends Object> block, Continuation<? super T> completion) {
      return CoroutineStartKt.withCoroutineContext(context, block, completion);
   }
}
