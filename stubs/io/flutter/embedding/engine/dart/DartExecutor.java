// Stand-in for Flutter's DartExecutor: gives the messenger between the Dart side and the platform side.
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;

public class DartExecutor {
    private final BinaryMessenger binaryMessenger = new BinaryMessenger();

    /** getBinaryMessenger */
    public BinaryMessenger l() {
        return binaryMessenger;
    }
}
