package com.sellaren.ips.internal.obfuscated;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.SupervisorKt;

/** kotlinx.coroutines' SupervisorJob() under an obfuscated name. */
public final class aay {
    public static CompletableJob a() {
        return SupervisorKt.SupervisorJob(null);
    }
}
