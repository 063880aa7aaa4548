/*
 * A general log entry holding the component, the severity, a message, optional string params, the
 * direction and the time. Because of the constructor's defaults, getDate and getDirection can't
 * return null. message and params are stored as given and may be null.
 */
package com.sollavia.sdk.domain.logs;

import com.sollavia.sdk.domain.ComponentType;
import com.sollavia.sdk.domain.Direction;

import java.util.Date;
import java.util.Map;

/**
 * A null date means now, a null direction NONE.
 */
public final class LogModel implements LogEntry {
    public final ComponentType componentType;
    public final LogType type;
    public final String message;
    public final Date date;
    public final Map<String, String> params;
    public final Direction direction;

    public LogModel(ComponentType componentType, LogType type, String message, Date date, Map<String, String> params,
                    Direction direction) {
        this.componentType = componentType;
        this.type = type;
        this.message = message;
        this.date = date != null ? date : new Date();
        // params is the caller's own map, not a copy, so later changes to it show in this entry
        // and in toString.
        this.params = params;
        this.direction = direction != null ? direction : Direction.NONE;
    }

    public ComponentType getComponentType() {
        return componentType;
    }

    public LogType getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public Date getDate() {
        return date;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public Direction getDirection() {
        return direction;
    }

    @Override
    public String toString() {
        return "LogModel(componentType=" + componentType + ", type=" + type + ", message=" + message + ", date=" + date
                + ", params=" + params + ", direction=" + direction + ")";
    }
}
