package logdelegate;

import org.slf4j.helpers.SubstituteLogger;

/**
 * The named logger whose calls a QueueLogger records.
 */
public class DelegateLogger extends SubstituteLogger {

    public DelegateLogger(String name) {
        super(name, null, true);
    }
}
