package uk.co.lanbeza.lunasdk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A Luna SDK delegate for tests and the driver while the app's Application is not in the build: it records and prints each callback. */
public class RecordingDelegate implements LunaSDKDelegate {
    public final List<String> calls = Collections.synchronizedList(new ArrayList<>());

    private void record(String call) {
        calls.add(call);
        System.out.println("<< delegate " + call);
    }

    /** Plays the app's silent MSAL sign-in: the signed-in user's token is handed to the SDK again. */
    @Override public void onLunaSDKAuthenticate() {
        record("authenticate");
        AuthState state = LunaSDK.INSTANCE.getAuthState().getValue().getValue();
        if (state != null) LunaSDK.INSTANCE.setAuthConfig(state.getMsalToken(), state.getUser().getEmail());
    }

    @Override public void onLunaSDKSelectApplicationConfiguration(List<ApplicationConfiguration> configurations) {
        List<String> ids = new ArrayList<>();
        for (ApplicationConfiguration configuration : configurations) ids.add(configuration.getId());
        record("selectApplicationConfiguration " + ids);
    }

    @Override public void onLunaSDKCurrentBuildingChanged(Entity entity) { record("currentBuildingChanged " + (entity == null ? null : entity.getId())); }

    @Override public void onLunaSDKStartIPSFor(String id, List<String> beacons) { record("startIPSFor " + id + " " + beacons); }

    @Override public void onLunaSDKStopIPS() { record("stopIPS"); }

    @Override public void onLunaSDKTerminated() { record("terminated"); }
}
