// Stand-in for the Telmerex mobile SDK's session manager: one session per RF channel, reader messages handed to the
// SDK through the dispatcher, and the messages the SDK queued for the reader.
package com.telmerex.mobile.sdk.manager;

import com.telmerex.mobile.sdk.api.types.RfInterface;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.EnumMap;
import java.util.Map;
import java.util.UUID;

import sessions.ChannelSession;

public class SessionManager {
    public final Sessions sessions = new Sessions();
    public final Dispatcher dispatcher = new Dispatcher();
    private final Map<RfInterface, Deque<byte[]>> outbox = new EnumMap<>(RfInterface.class);

    public static class Sessions {
        private final Map<RfInterface, ChannelSession> byChannel = new EnumMap<>(RfInterface.class);

        public synchronized ChannelSession find(RfInterface channel) {
            return byChannel.get(channel);
        }

        /** Returns the channel's session for this connection, a new one when another connection held it. */
        public synchronized ChannelSession open(RfInterface channel, UUID connectionId, long id) {
            ChannelSession session = byChannel.get(channel);
            if (session == null || !connectionId.equals(session.connectionId)) {
                session = new ChannelSession();
                session.connectionId = connectionId;
                byChannel.put(channel, session);
            }
            session.id = id;
            session.connected = true;
            return session;
        }
    }

    /** Hands a complete reader message to the SDK's listener. */
    public static class Dispatcher {
        public interface Listener {
            void onMessage(long id, byte[] data, RfInterface channel);
        }

        public Listener listener;

        public void dispatch(long id, byte[] data, RfInterface channel) {
            Listener l = listener;
            if (l != null) {
                l.onMessage(id, data, channel);
            }
        }
    }

    /** Queues a message for the next reader on this channel. */
    public synchronized void send(RfInterface channel, byte[] message) {
        outbox.computeIfAbsent(channel, c -> new ArrayDeque<>()).add(message);
    }

    /** The oldest message waiting for the reader, or null. */
    public synchronized byte[] next(RfInterface channel) {
        Deque<byte[]> queue = outbox.get(channel);
        return queue == null ? null : queue.peek();
    }

    /** The reader got the oldest message: it leaves the queue. */
    public synchronized void post(long id, RfInterface channel) {
        Deque<byte[]> queue = outbox.get(channel);
        if (queue != null) {
            queue.poll();
        }
    }
}
