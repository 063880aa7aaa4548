// Stand-in for Intune MAM's component locator: it serves the one enrollment manager.
package com.microsoft.intune.mam.client.app;

import com.microsoft.intune.mam.policy.MAMEnrollmentManager;

public final class MAMComponents {
    private static final MAMEnrollmentManager ENROLLMENT_MANAGER = new MAMEnrollmentManager();

    private MAMComponents() {
    }

    public static <T> T get(Class<T> type) {
        return type == MAMEnrollmentManager.class ? type.cast(ENROLLMENT_MANAGER) : null;
    }
}
