package com.sellaren.ips.internal.obfuscated;

import android.content.Context;

/**
 * NetworkInfo under the name the engine factory builds it by.
 */
public final class NetworkInfo2 extends NetworkInfo {
    private NetworkInfo2(Context context) {
        super(context);
    }
}
