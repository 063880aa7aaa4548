/*
 * Provides a Gson instance configured with a fixed date pattern, building a new one on every
 * get().
 */
package com.sollavia.sdk.di;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class LibraryModule_ProvideGsonFactory implements Provider<Gson> {
  public final LibraryModule module;

  public LibraryModule_ProvideGsonFactory(LibraryModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    // Dates are written as year-month-day hour:minute:second followed by a literal Z; the quoted Z
    // is plain text, not a zone offset computed from the date.
    Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss 'Z'").create();
    Intrinsics.checkNotNullExpressionValue(gson, "GsonBuilder().setDateFor\u2026d HH:mm:ss 'Z'\").create()");
    return Preconditions.checkNotNullFromProvides(gson);
  }
}
