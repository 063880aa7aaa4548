/*
 * Dagger module class with an empty body, so it declares no provider methods.
 */
package com.sollavia.sdk.di;

@dagger.Module
public final class AndroidManagerModule {
}
