package com.sellaren.ips;

/**
 * The API key the SDK authenticates with.
 */
public final class ApiKey {
    private final String value;

    public ApiKey(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return value;
    }
}
