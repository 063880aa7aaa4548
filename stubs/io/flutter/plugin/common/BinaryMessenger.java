// Stand-in for the Flutter embedding's BinaryMessenger: channels hand their handlers to it, and
// native-to-Dart calls and events go through it (objects are passed as they are, with no codec).
package io.flutter.plugin.common;

public interface BinaryMessenger {
    /** Registers a MethodChannel.MethodCallHandler or EventChannel.StreamHandler for a channel; null removes it. */
    void setMessageHandler(String channel, Object handler);

    /** A call from native code to Dart. */
    void send(String channel, String method, Object arguments, MethodChannel.Result callback);
}
