/*
 * Checks that QueueLogger turns each logging call into a LogEvent at the tail of the deque it was
 * given, carrying the level, the message, any throwable, the delegate logger and its name, and the
 * calling thread's name.
 */
package logging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.ArrayDeque;

import logdelegate.DelegateLogger;

import org.junit.Test;
import org.slf4j.event.Level;

public class QueueLoggerTest {

    @Test
    public void recordsEachCallAsAnEvent() {
        ArrayDeque<LogEvent> events = new ArrayDeque<>();
        DelegateLogger delegate = new DelegateLogger("positioning");
        // The logger writes into the deque passed in here, so the test can read the events
        // straight back.
        QueueLogger logger = new QueueLogger(delegate, events);
        IllegalStateException failure = new IllegalStateException("no fix");
        logger.info("started");
        logger.warnWithThrowable("lost", failure);

        // poll takes from the head, so events come back in the order they were logged.
        LogEvent first = events.poll();
        assertEquals(Level.INFO, first.level);
        assertEquals("started", first.message);
        // A call without a throwable records null.
        assertNull(first.throwable);
        LogEvent second = events.poll();
        assertEquals(Level.WARN, second.level);
        assertSame(failure, second.throwable);
        assertSame(delegate, second.getLogger());
        assertEquals("positioning", second.loggerName);
        assertEquals(Thread.currentThread().getName(), second.threadName);
        // An empty deque polls as null, so exactly two events were recorded.
        assertNull(events.poll());
    }
}
