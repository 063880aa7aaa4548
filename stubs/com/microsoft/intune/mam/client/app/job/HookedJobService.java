// Stand-in for Intune MAM's HookedJobService: a job service whose base context MAM attaches.
package com.microsoft.intune.mam.client.app.job;

import android.content.Context;

public interface HookedJobService {
    void attachBaseContextReal(Context base);

    String getMAMOfflineIdentity();

    void setMAMOfflineIdentity(String identity);
}
