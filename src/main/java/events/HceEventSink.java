package events;

/** Receiver of the HCE library's events (see plugin.HceEventDispatcher). */
public interface HceEventSink {
}
