/*
 * Lets a SollaviaSDKImpl instance receive its dependencies through a call to inject.
 */
package com.sollavia.sdk.di;

import com.sollavia.sdk.SollaviaSDKImpl;

public interface LibraryComponent {
    void inject(SollaviaSDKImpl impl);
}
