// Stand-in for Google Play services' CancellationToken.
package com.google.android.gms.tasks;

public class CancellationToken {
    volatile boolean cancelled;

    public boolean isCancellationRequested() { return cancelled; }
}
