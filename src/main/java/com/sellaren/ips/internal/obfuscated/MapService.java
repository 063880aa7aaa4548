/*
 * Each reportUse call makes at most one POST of the used map info's JSON to the settings' server
 * under the map key, with the API key sent in the x-api-key header. Success means a 2xx reply.
 * When offline, on an IOException or on a JSONException it returns false instead of throwing.
 */
package com.sellaren.ips.internal.obfuscated;

import org.json.JSONException;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Reports the use of one map to the server (POST /maps/{mapKey}/usage) while the device is
 * online.
 */
public final class MapService implements MapServiceInterface {
    private final String apiKey;
    private final UsedMapInfoProvider usedMapInfoProvider;
    private final MapSettings settings;
    private final NetworkStatusHelper networkStatusHelper;
    private final SingleMapManagerInterface singleMapManager;

    public MapService(String apiKey, UsedMapInfoProvider usedMapInfoProvider, MapSettings settings, NetworkStatusHelper networkStatusHelper, SingleMapManagerInterface singleMapManager) {
        this.apiKey = apiKey;
        this.usedMapInfoProvider = usedMapInfoProvider;
        this.settings = settings;
        this.networkStatusHelper = networkStatusHelper;
        this.singleMapManager = singleMapManager;
    }

    @Override
    public boolean reportUse() {
        // When offline no request is attempted at all.
        if (!networkStatusHelper.isConnected()) {
            return false;
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(settings.getServerUrl() + "/maps/" + usedMapInfoProvider.getUsedMapInfo().getMapKey() + "/usage").openConnection();
            try {
                connection.setRequestMethod("POST");
                connection.setRequestProperty("x-api-key", apiKey);
                connection.setRequestProperty("Content-Type", "application/json");
                // setDoOutput must be set before getOutputStream, or HttpURLConnection refuses to
                // open a request body.
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(usedMapInfoProvider.toJson().getBytes(StandardCharsets.UTF_8));
                }
                // Any 2xx status counts as success: 204 / 100 gives 2, while 301 / 100 gives 3 and
                // fails.
                return connection.getResponseCode() / 100 == 2;
            } finally {
                // Runs on every way out of the inner try, including the exceptions caught below.
                connection.disconnect();
            }
        } catch (IOException | JSONException e) {
            return false;
        }
    }
}
