/*
 * Builds a new SollaviaSDKImpl for the given Context on each create call.
 */
package com.sollavia.sdk;

import android.content.Context;

public final class SollaviaSdkFactory {
    private SollaviaSdkFactory() {
    }

    public static SollaviaSDK create(Context context) {
        return new SollaviaSDKImpl(context);
    }
}
