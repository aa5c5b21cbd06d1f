// Stand-in for Flutter's MethodChannel: a named channel on a BinaryMessenger.
package i.c.d.a;

import io.flutter.plugin.common.BinaryMessenger;

public class k_2 {
    private final BinaryMessenger messenger;
    private final String name;

    public k_2(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    /** setMethodCallHandler */
    public void e(MethodCallHandler handler) {
        messenger.setMethodCallHandler(name, handler);
    }

    public interface MethodCallHandler {
        void onMethodCall(j_2 call, d_2 result);
    }

    /** Result of a method call. */
    public interface d_2 {
        /**
         * Flutter's Result also has error and notImplemented.
         */
        void success(Object result);
    }
}
