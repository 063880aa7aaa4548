package com.sellaren.ips.internal.obfuscated;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Uploads finished data-log files to the Sellaren server.
 */
public final class DataLoggerSink {
    private final ApiClient apiClient;
    private final GrayLoggerAdapter logger;

    public DataLoggerSink(ApiClient apiClient, GrayLoggerAdapter logger) {
        this.apiClient = apiClient;
        this.logger = logger;
    }

    /**
     * Sends the file's records as a JSON array; true when the server took them.
     */
    public boolean upload(File file) {
        try {
            String lines = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).trim();
            boolean sent = apiClient.post("/logs/" + file.getName(), "[" + lines.replace("\n", ",") + "]");
            if (!sent) {
                logger.log("Data log upload failed: " + file.getName());
            }
            return sent;
        } catch (IOException e) {
            logger.log("Data log unreadable: " + file.getName());
            return false;
        }
    }
}
