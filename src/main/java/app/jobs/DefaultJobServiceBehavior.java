/*
 * Default JobServiceBehavior: it attaches the base context by calling straight back into the
 * service's own attachBaseContextReal, with no extra handling.
 */
package app.jobs;

import android.content.Context;

import androidx.annotation.NonNull;

import com.microsoft.intune.mam.client.app.job.HookedJobService;
import com.microsoft.intune.mam.client.app.job.JobServiceBehavior;

public class DefaultJobServiceBehavior implements JobServiceBehavior {

    @Override
    public void attachBaseContext(@NonNull HookedJobService service, @NonNull Context base) {
        service.attachBaseContextReal(base);
    }

}
