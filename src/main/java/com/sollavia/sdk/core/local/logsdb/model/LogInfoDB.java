/*
 * Holds one log_info row as stored: component type, log type and direction as enum-name text, and
 * params as a JSON string. equals compares all seven fields, id first and the rest with
 * null-tolerant Objects.equals, and hashCode folds the same fields in declaration order.
 */
package com.sollavia.sdk.core.local.logsdb.model;

import java.util.Date;
import java.util.Objects;

import util.HashCodes;

public final class LogInfoDB {
    /**
     * Zero when built by insertLog; the column is left out of the insert so SQLite picks the id.
     */
    public long id;
    public String componentType;
    public String type;
    public String message;
    public Date date;
    /**
     * Gson's JSON of the params map, or an empty string when serialization failed.
     */
    public String params;
    public String direction;

    public LogInfoDB(long id, String componentType, String type, String message, Date date, String params,
            String direction) {
        this.id = id;
        this.componentType = componentType;
        this.type = type;
        this.message = message;
        this.date = date;
        this.params = params;
        this.direction = direction;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LogInfoDB)) {
            return false;
        }
        LogInfoDB other = (LogInfoDB) o;
        if (id != other.id) {
            return false;
        }
        if (!Objects.equals(componentType, other.componentType)) {
            return false;
        }
        if (!Objects.equals(type, other.type)) {
            return false;
        }
        if (!Objects.equals(message, other.message)) {
            return false;
        }
        if (!Objects.equals(date, other.date)) {
            return false;
        }
        if (!Objects.equals(params, other.params)) {
            return false;
        }
        if (!Objects.equals(direction, other.direction)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = Long.hashCode(id) * 31;
        result = HashCodes.combine(componentType, result, 31);
        result = HashCodes.combine(type, result, 31);
        result = HashCodes.combine(message, result, 31);
        // date and direction are dereferenced directly, so a row with either null makes hashCode
        // throw NullPointerException; the other string fields pass through HashCodes.combine.
        result = (date.hashCode() + result) * 31;
        result = HashCodes.combine(params, result, 31);
        return direction.hashCode() + result;
    }

    @Override
    public String toString() {
        return new StringBuilder("LogInfoDB(id=").append(id).append(", componentType=").append(componentType)
                .append(", type=").append(type).append(", message=").append(message).append(", date=").append(date)
                .append(", params=").append(params).append(", direction=").append(direction).append(')').toString();
    }
}
