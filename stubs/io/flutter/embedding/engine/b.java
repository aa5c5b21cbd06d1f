// Stand-in for Flutter's FlutterEngine: holds the platform views controller and the Dart executor.
package io.flutter.embedding.engine;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.platform.PlatformViewsController;

public class b {
    private final PlatformViewsController platformViewsController = new PlatformViewsController();
    private final DartExecutor dartExecutor = new DartExecutor();

    /** getPlatformViewsController */
    public PlatformViewsController n() {
        return platformViewsController;
    }

    /** getDartExecutor */
    public DartExecutor h() {
        return dartExecutor;
    }
}
