/*
 * Records log calls as LogEvent objects in a queue supplied by the caller. Each level method
 * passes through logInternal to log, which stamps the current time, the calling thread's name and
 * the logger name taken at construction, then appends the event. Arguments are always null on
 * these paths, and the marker is null from every level method here.
 */
package logging;

import java.util.Queue;

import logapi.NamedLogger;
import logdelegate.DelegateLogger;

import org.slf4j.Marker;
import org.slf4j.event.Level;

public class QueueLogger implements NamedLogger {
    public Queue<LogEvent> events;
    public DelegateLogger logger;
    public String name;

    public QueueLogger(DelegateLogger logger, Queue<LogEvent> events) {
        this.logger = logger;
        // The name is read once here, so later changes to the delegate's name never reach queued
        // events.
        this.name = logger.getName();
        this.events = events;
    }

    public final void log(Level level, Marker marker, String message, Object[] args, Throwable throwable) {
        LogEvent event = new LogEvent();
        event.setTimestamp(System.currentTimeMillis());
        event.setLevel(level);
        event.setLogger(this.logger);
        event.setLoggerName(this.name);
        event.setMarker(marker);
        event.setMessage(message);
        // Captured at call time, so it names the thread that logged, not the one that later drains
        // the queue.
        event.setThreadName(Thread.currentThread().getName());
        event.setArgs(args);
        event.setThrowable(throwable);
        // Queue.add throws IllegalStateException when a capacity-bounded queue is full. No locking
        // happens here, so thread safety depends on the queue implementation passed in.
        this.events.add(event);
    }

    public final void logInternal(Level level, Marker marker, String message, Throwable throwable) {
        this.log(level, marker, message, null, throwable);
    }

    @Override
    public void debug(String message) {
        this.logInternal(Level.DEBUG, null, message, null);
    }

    @Override
    public void debugWithThrowable(String message, Throwable throwable) {
        this.logInternal(Level.DEBUG, null, message, throwable);
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public void info(String message) {
        this.logInternal(Level.INFO, null, message, null);
    }

    @Override
    public void warn(String message) {
        this.logInternal(Level.WARN, null, message, null);
    }

    @Override
    public void warnWithThrowable(String message, Throwable throwable) {
        this.logInternal(Level.WARN, null, message, throwable);
    }
}
