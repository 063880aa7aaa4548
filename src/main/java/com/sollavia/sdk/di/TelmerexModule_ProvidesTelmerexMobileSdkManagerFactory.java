/*
 * Provides the mobile SDK manager by returning a process-wide instance kept in a static field of
 * another class, creating it under a lock on first use. Creation prefers the application context
 * and falls back to the passed context only when that context is a Service; with neither, it
 * throws the SDK's exception carrying a general error. Any throwable from this path is rethrown
 * unchanged through get(), which cannot declare checked exceptions.
 */
package com.sollavia.sdk.di;

import android.app.Service;
import android.content.Context;

import com.telmerex.mobile.sdk.api.exception.TelmerexMobileSdkException;
import com.telmerex.mobile.sdk.api.types.TelmerexMobileSdkError;
import com.telmerex.mobile.sdk.s0.h_2;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

import qf.b_2;

import telmerex.util.CodecUtils;

public final class TelmerexModule_ProvidesTelmerexMobileSdkManagerFactory implements Provider<q8.a_2> {
  public final TelmerexModule module;

  public final Provider<Context> contextProvider;

  public TelmerexModule_ProvidesTelmerexMobileSdkManagerFactory(TelmerexModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public q8.a_2 get() {
    try {
      Context context = contextProvider.get();
      Intrinsics.checkNotNullParameter(context, "context");
      // Lazily creates the shared SDK manager instance
      q8.a_2 manager = g.a_2.c;
      // Double-checked locking: the unlocked read skips the lock once an instance exists, and the
      // second read inside the lock stops two threads that both saw null from creating two
      // instances.
      if (manager == null) {
        synchronized (g.a_2.d) {
          manager = g.a_2.c;
          if (manager == null) {
            if (context == null) {
              h_2 internalError = CodecUtils.coreError(com.telmerex.mobile.sdk.q.a_2.GENERAL_ERROR, "Context is null, not valid");
              qf.c_2 sdkError = b_2.a(TelmerexMobileSdkError.GENERAL_ERROR, internalError);
              throw new TelmerexMobileSdkException(sdkError);
            }
            // The chosen context is written to a shared static field before the null check, so a
            // failed attempt leaves that field holding null; a Service whose
            // getApplicationContext() returns null is used itself, and any other context without
            // an application context ends at the throw below.
            if ((g.a_2.e = context.getApplicationContext()) == null && context instanceof Service) {
              g.a_2.e = context;
            }
            Context applicationContext = g.a_2.e;
            if (applicationContext == null) {
              h_2 internalError = CodecUtils.coreError(com.telmerex.mobile.sdk.q.a_2.GENERAL_ERROR, "Context is null, not valid");
              qf.c_2 sdkError = b_2.a(TelmerexMobileSdkError.GENERAL_ERROR, internalError);
              throw new TelmerexMobileSdkException(sdkError);
            }
            manager = g.a_2.c = new g.a_2(applicationContext);
          }
        }
      }
      Intrinsics.checkNotNullExpressionValue(manager, "getInstance(context)");
      return Preconditions.checkNotNullFromProvides(manager);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  // Rethrows checked exceptions without declaring them
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is erased at run time, so the original throwable propagates as itself; the
    // RuntimeException return type only lets callers write throw sneakyThrow(...).
    throw (T) thrown;
  }
}
