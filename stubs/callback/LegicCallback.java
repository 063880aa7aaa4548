// Stand-in for the Telmerex mobile SDK (outside code that can't be had): listener of registration results.
package callback;

import result.LegicResult;

public interface LegicCallback {
    void onInitRegistration(LegicResult result);

    void onConfirmRegistration(LegicResult result);

    void onLogoutResult(LegicResult result);
}
