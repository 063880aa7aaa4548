/*
 * Reports the anticlone state; checkStatus returns getStatus, and StartInteractorImpl calls
 * checkStatus.
 */
package com.sollavia.sdk.feature.anticlone;

import com.sollavia.sdk.domain.AnticloneStatus;

public interface Anticlone {
    AnticloneStatus getStatus();

    default AnticloneStatus checkStatus() {
        return getStatus();
    }
}
