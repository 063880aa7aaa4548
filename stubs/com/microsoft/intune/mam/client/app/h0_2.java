// Stand-in for an Intune MAM internal (renamed): the hook that readies MAM for a context, and the component
// locator, which serves the app's job service behavior and otherwise what MAMComponents serves.
package com.microsoft.intune.mam.client.app;

import android.content.Context;

import app.jobs.DefaultJobServiceBehavior;

import com.microsoft.intune.mam.client.app.job.JobServiceBehavior;

public final class h0_2 {
    private h0_2() {
    }

    public static void k(Context context) {
        // Nothing to ready: the stand-in keeps no per-context MAM state.
    }

    public static <T> T e(Class<T> type) {
        return type == JobServiceBehavior.class ? type.cast(new DefaultJobServiceBehavior()) : MAMComponents.get(type);
    }
}
