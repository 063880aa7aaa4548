// Stand-in for the Flutter engine's Dart messenger. No Dart runs here: the start driver and the
// tests play the Dart side through send/listen, and what native code sends to Dart is recorded.
package io.flutter.embedding.engine.dart;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public final class DartExecutor implements BinaryMessenger {
    private final Map<String, Object> handlers = new HashMap<>();
    private final List<String> outbox = new ArrayList<>();

    @Override
    public void setMessageHandler(String channel, Object handler) {
        if (handler == null) handlers.remove(channel);
        else handlers.put(channel, handler);
    }

    @Override
    public void send(String channel, String method, Object arguments, MethodChannel.Result callback) {
        outbox.add("call " + channel + "." + method + " " + format(arguments));
        if (callback != null) callback.success(null);
    }

    private void event(String channel, String event) {
        outbox.add("event " + channel + " " + event);
    }

    /** What native code has sent to Dart so far, oldest first. */
    public List<String> outbox() {
        return outbox;
    }

    /** Plays a Dart call on a method channel; the reply is filled in when the plugin answers. */
    public Reply send(String channel, String method, Object arguments) {
        Reply reply = new Reply();
        Object handler = handlers.get(channel);
        if (!(handler instanceof MethodChannel.MethodCallHandler)) {
            reply.text = "no handler on " + channel;
            return reply;
        }
        try {
            ((MethodChannel.MethodCallHandler) handler).onMethodCall(new MethodCall(method, arguments), reply);
        } catch (RuntimeException e) {
            // The embedding answers a handler's exception as an error reply.
            if (reply.text == null) reply.error("error", String.valueOf(e.getMessage()), e.getClass().getName());
        }
        return reply;
    }

    /** Plays Dart listening on an event channel; its events are recorded in the outbox. */
    public boolean listen(final String channel, Object arguments) {
        Object handler = handlers.get(channel);
        if (!(handler instanceof EventChannel.StreamHandler)) return false;
        ((EventChannel.StreamHandler) handler).onListen(arguments, new EventChannel.EventSink() {
            public void success(Object event) {
                event(channel, format(event));
            }

            public void error(String code, String message, Object details) {
                event(channel, "error " + code + " " + message + " " + format(details));
            }

            public void endOfStream() {
                event(channel, "end");
            }
        });
        return true;
    }

    public void cancel(String channel, Object arguments) {
        Object handler = handlers.get(channel);
        if (handler instanceof EventChannel.StreamHandler) ((EventChannel.StreamHandler) handler).onCancel(arguments);
    }

    /** Formats a channel value as JSON-like text. */
    public static String format(Object value) {
        if (value == null) return "null";
        if (value instanceof String) return "\"" + ((String) value).replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
        StringBuilder out = new StringBuilder();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                out.append(out.length() == 0 ? "{" : ",").append(format(String.valueOf(e.getKey()))).append(':').append(format(e.getValue()));
            }
            return out.length() == 0 ? "{}" : out.append('}').toString();
        }
        if (value instanceof Iterable || value.getClass().isArray()) {
            List<Object> items = new ArrayList<>();
            if (value instanceof Iterable) for (Object o : (Iterable<?>) value) items.add(o);
            else for (int i = 0; i < Array.getLength(value); i++) items.add(Array.get(value, i));
            for (Object o : items) out.append(out.length() == 0 ? "[" : ",").append(format(o));
            return out.length() == 0 ? "[]" : out.append(']').toString();
        }
        return String.valueOf(value);
    }

    /** The answer to one call; a second answer is refused as the embedding refuses it. */
    public static final class Reply implements MethodChannel.Result {
        private String text;

        private void answer(String text) {
            if (this.text != null) throw new IllegalStateException("Reply already submitted");
            this.text = text;
        }

        public void success(Object result) {
            answer("success " + format(result));
        }

        public void error(String code, String message, Object details) {
            answer("error " + code + " " + message + " " + format(details));
        }

        public void notImplemented() {
            answer("notImplemented");
        }

        public boolean answered() {
            return text != null;
        }

        @Override
        public String toString() {
            return text == null ? "(no reply)" : text;
        }
    }
}
