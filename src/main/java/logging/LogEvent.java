/*
 * A mutable record of one logging call, holding the level, marker, message, arguments, throwable,
 * delegate logger, logger name, thread name and timestamp. QueueLogger builds one per call through
 * the setters and queues it. Only the logger has a getter; the other values are reachable through
 * public fields. Nothing is validated, so any field may be null.
 */
package logging;

import logdelegate.DelegateLogger;

import org.slf4j.Marker;
import org.slf4j.event.Level;

public class LogEvent implements LoggingEvent {
    public Object[] args;
    public Level level;
    public DelegateLogger logger;
    public String loggerName;
    public Marker marker;
    public String message;
    public String threadName;
    public Throwable throwable;
    /**
     * Milliseconds since the epoch, as set by QueueLogger from System.currentTimeMillis.
     */
    public long timestamp;

    public DelegateLogger getLogger() {
        return this.logger;
    }

    public void setArgs(Object[] args) {
        this.args = args;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    public void setLogger(DelegateLogger logger) {
        this.logger = logger;
    }

    public void setLoggerName(String loggerName) {
        this.loggerName = loggerName;
    }

    public void setMarker(Marker marker) {
        this.marker = marker;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setThreadName(String threadName) {
        this.threadName = threadName;
    }

    public void setThrowable(Throwable throwable) {
        this.throwable = throwable;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
