/*
 * Dagger module holding the Context passed to DaggerInjector.init; a null context is rejected when
 * the module is constructed.
 */
package com.sollavia.sdk.di;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

@dagger.Module
public final class LibraryModule {
   public final Context context;

   public LibraryModule(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      this.context = context;
   }
}
