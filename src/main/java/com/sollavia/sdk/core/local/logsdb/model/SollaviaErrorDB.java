/*
 * Pairs an error type code with its text, the error_type_code and error_text columns of a
 * log_error row, with value equality, hashing and a readable string.
 */
package com.sollavia.sdk.core.local.logsdb.model;

import java.util.Objects;

public final class SollaviaErrorDB {
    public String errorTypeCode;
    public String text;

    public SollaviaErrorDB(String errorTypeCode, String text) {
        this.errorTypeCode = errorTypeCode;
        this.text = text;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SollaviaErrorDB)) {
            return false;
        }
        SollaviaErrorDB other = (SollaviaErrorDB) o;
        if (!Objects.equals(errorTypeCode, other.errorTypeCode)) {
            return false;
        }
        if (!Objects.equals(text, other.text)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The hash is errorTypeCode.hashCode() * 31 + text.hashCode(): for code "E" and text "x"
        // that is 69 * 31 + 120 = 2259; a null in either field throws NullPointerException.
        int result = errorTypeCode.hashCode() * 31;
        return text.hashCode() + result;
    }

    @Override
    public String toString() {
        return new StringBuilder("SollaviaErrorDB(errorTypeCode=").append(errorTypeCode).append(", text=")
                .append(text).append(')').toString();
    }
}
