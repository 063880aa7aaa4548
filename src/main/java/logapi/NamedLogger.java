/*
 * A named logger's calls: debug and warn come with or without a throwable, while info takes only a
 * message.
 */
package logapi;

/**
 * The logging calls QueueLogger records.
 */
public interface NamedLogger {

    String getName();

    void debug(String message);

    void debugWithThrowable(String message, Throwable throwable);

    void info(String message);

    void warn(String message);

    void warnWithThrowable(String message, Throwable throwable);
}
