// Stand-in for the file that the Flutter tool generates from the app's plugins; this app lists none.
package io.flutter.plugins;

import io.flutter.embedding.engine.b;

public final class GeneratedPluginRegistrant {
    public static void registerWith(b flutterEngine) {}
}
