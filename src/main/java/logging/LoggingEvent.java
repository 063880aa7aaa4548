package logging;

/**
 * A log call recorded for later replay, as LogEvent holds it.
 */
public interface LoggingEvent {
}
