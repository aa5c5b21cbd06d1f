// Stand-in for Flutter's BinaryMessenger, without a byte codec: a method call passes as an object from
// the Dart side (the example, a test) to the handler of its channel, which answers through the Result.
package io.flutter.plugin.common;

import i.c.d.a.j_2;
import i.c.d.a.k_2;

import java.util.HashMap;
import java.util.Map;

public class BinaryMessenger {
    private final Map<String, k_2.MethodCallHandler> handlers = new HashMap<>();

    public void setMethodCallHandler(String channel, k_2.MethodCallHandler handler) {
        handlers.put(channel, handler);
    }

    /** Sends a call from the Dart side to the channel's handler. */
    public void send(String channel, j_2 call, k_2.d_2 result) {
        k_2.MethodCallHandler handler = handlers.get(channel);
        if (handler == null) {
            // Flutter answers with an empty reply here rather than throwing.
            throw new IllegalStateException("No handler on channel " + channel);
        }
        handler.onMethodCall(call, result);
    }
}
