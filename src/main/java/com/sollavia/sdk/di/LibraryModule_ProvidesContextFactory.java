/*
 * Hands out the Context held in the module's context field; checkNotNullFromProvides throws if
 * that field is null, so such a module fails at its first get() call.
 */
package com.sollavia.sdk.di;

import android.content.Context;


import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LibraryModule_ProvidesContextFactory implements Provider<Context> {
  public final LibraryModule module;

  public LibraryModule_ProvidesContextFactory(LibraryModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return Preconditions.checkNotNullFromProvides(module.context);
  }
}
