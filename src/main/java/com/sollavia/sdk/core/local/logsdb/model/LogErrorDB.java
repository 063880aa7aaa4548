/*
 * Holds one log_error row, with the error code and text nested in a SollaviaErrorDB, and gives it
 * value equality, hashing and a readable string. equals compares all five fields, id included, so
 * two rows with the same content but different ids are unequal.
 */
package com.sollavia.sdk.core.local.logsdb.model;

import java.util.Date;
import java.util.Objects;

import util.HashCodes;

public final class LogErrorDB {
    /**
     * Zero on rows built for insertion, since the insert leaves id out and SQLite assigns it.
     */
    public long id;
    public String className;
    public String function;
    public SollaviaErrorDB error;
    public Date date;

    public LogErrorDB(long id, String className, String function, SollaviaErrorDB error, Date date) {
        this.id = id;
        this.className = className;
        this.function = function;
        this.error = error;
        this.date = date;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LogErrorDB)) {
            return false;
        }
        LogErrorDB other = (LogErrorDB) o;
        if (id != other.id) {
            return false;
        }
        if (!Objects.equals(className, other.className)) {
            return false;
        }
        if (!Objects.equals(function, other.function)) {
            return false;
        }
        if (!Objects.equals(error, other.error)) {
            return false;
        }
        if (!Objects.equals(date, other.date)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = Long.hashCode(id) * 31;
        result = HashCodes.combine(className, result, 31);
        result = HashCodes.combine(function, result, 31);
        // className and function pass through HashCodes.combine, but error and date are
        // dereferenced directly, so hashCode throws NullPointerException when either is null even
        // though equals accepts nulls there.
        result = (error.hashCode() + result) * 31;
        return date.hashCode() + result;
    }

    @Override
    public String toString() {
        return new StringBuilder("LogErrorDB(id=").append(id).append(", className=").append(className)
                .append(", function=").append(function).append(", error=").append(error).append(", date=")
                .append(date).append(')').toString();
    }
}
