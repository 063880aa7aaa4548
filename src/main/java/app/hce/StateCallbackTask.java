/*
 * Runnable that completes a service task: it reports the timestamp and status to the controller's
 * callback, if one is set, then releases the controller's enable/disable permit.
 */
package app.hce;

import plugin.HceEventDispatcher;

public class StateCallbackTask implements Runnable {
    public final HceController owner;
    public final long timestamp;
    public final com.telmerex.mobile.sdk.j1.b_2 status;

    public StateCallbackTask(HceController owner, long timestamp, com.telmerex.mobile.sdk.j1.b_2 status){
        this.owner = owner;
        this.timestamp = timestamp;
        this.status = status;
    }

    @Override
    public void run() {

        if(null != owner.callback){
            ((HceEventDispatcher) owner.callback).onServiceTaskComplete(HceController.libSource, timestamp, status);
        }

        // Released unconditionally, so the next acquireLock does not time out.
        owner.lock.release();
    }
}
