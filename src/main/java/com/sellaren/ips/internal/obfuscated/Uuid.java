package com.sellaren.ips.internal.obfuscated;

import java.util.Locale;

/**
 * A beacon uuid: 32 hex digits, dashes allowed. getText is the text as given, getValue the digits
 * alone in upper case; equality uses the value.
 */
public final class Uuid {
    private final String text;
    private final String value;

    public Uuid(String text) {
        String digits = text.replace("-", "").toUpperCase(Locale.US);
        if (!digits.matches("[0-9A-F]{32}")) {
            throw new IllegalArgumentException("invalid uuid " + text);
        }
        this.text = text;
        this.value = digits;
    }

    public String getText() {
        return text;
    }

    public String getValue() {
        return value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Uuid && value.equals(((Uuid) other).value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        return text;
    }
}
