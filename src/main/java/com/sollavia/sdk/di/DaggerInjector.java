/*
 * Process-wide holder for the dependency graph: init(context) builds a DaggerLibraryComponent from
 * a LibraryModule wrapping the context plus default instances of the other five modules, and
 * stores it in a static field that getLibraryComponent() returns. init must run first, because
 * reading the component before that throws. Calling init again replaces the stored component, so
 * objects obtained from the old graph are not shared with the new one.
 */
package com.sollavia.sdk.di;

import android.content.Context;

import dagger.internal.Preconditions;

import kotlin.jvm.internal.Intrinsics;

public final class DaggerInjector {
   public static final DaggerInjector INSTANCE = new DaggerInjector();
   public static LibraryComponent libraryComponent;

   private DaggerInjector() {
   }

   /**
    * Fails with Kotlin's uninitialized-property exception when init has not yet stored a
    * component.
    */
   public final LibraryComponent getLibraryComponent() {
      LibraryComponent component = libraryComponent;
      if (component == null) {
         Intrinsics.throwUninitializedPropertyAccessException("libraryComponent");
         component = null;
      }

      return component;
   }

   public final LibraryComponent init(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      DaggerLibraryComponent.Builder builder = new DaggerLibraryComponent.Builder();
      builder.libraryModule = Preconditions.checkNotNull(new LibraryModule(context));
      Preconditions.checkBuilderRequirement(builder.libraryModule, LibraryModule.class);
      // The builder was created two lines above with an empty constructor, so these fields are
      // always null here and each check always creates a default module; only libraryModule needs
      // caller input.
      if (builder.androidManagerModule == null) {
         builder.androidManagerModule = new AndroidManagerModule();
      }

      if (builder.storageModule == null) {
         builder.storageModule = new StorageModule();
      }

      if (builder.daoModule == null) {
         builder.daoModule = new DaoModule();
      }

      if (builder.repositoryModule == null) {
         builder.repositoryModule = new RepositoryModule();
      }

      if (builder.telmerexModule == null) {
         builder.telmerexModule = new TelmerexModule();
      }

      LibraryComponent component = new DaggerLibraryComponent(builder.libraryModule, builder.androidManagerModule, builder.storageModule, builder.daoModule, builder.repositoryModule, builder.telmerexModule);
      Intrinsics.checkNotNullExpressionValue(component, "builder()\n            .l\u2026xt))\n            .build()");
      libraryComponent = component;
      return component;
   }
}
