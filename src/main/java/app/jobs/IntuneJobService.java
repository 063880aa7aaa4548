/*
 * Abstract JobService base that hands context attachment to a pluggable JobServiceBehavior. It
 * also keeps an offline identity string, which callers set and read through its setter and getter.
 */
package app.jobs;

import android.app.job.JobService;
import android.content.Context;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.microsoft.intune.mam.client.app.h0_2;
import com.microsoft.intune.mam.client.app.job.HookedJobService;
import com.microsoft.intune.mam.client.app.job.JobServiceBehavior;

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
public abstract class IntuneJobService extends JobService implements HookedJobService {

    /**
     * Null until setMAMOfflineIdentity is called.
     */
    private String offlineIdentity;

    @Override
    public void attachBaseContext(Context base) {
        h0_2.k(base);
        // Routed through the behavior; the default one calls attachBaseContextReal, which reaches
        // JobService's own implementation.
        h0_2.e(JobServiceBehavior.class).attachBaseContext(this, base);
    }

    @Override
    public final void attachBaseContextReal(Context cntxt) {
        super.attachBaseContext(cntxt);
    }

    @Override
    public String getMAMOfflineIdentity() {
        return offlineIdentity;
    }

    @Override
    public void setMAMOfflineIdentity(String id) {
        offlineIdentity = id;
    }

}
