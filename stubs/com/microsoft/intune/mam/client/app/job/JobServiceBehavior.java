// Stand-in for Intune MAM's JobServiceBehavior: what MAM does when a hooked job service gets its context.
package com.microsoft.intune.mam.client.app.job;

import android.content.Context;

public interface JobServiceBehavior {
    void attachBaseContext(HookedJobService service, Context base);
}
