// Stand-in for Flutter's PlatformViewFactory (no message codec: creation params pass as objects).
package io.flutter.plugin.platform;

import android.content.Context;

public abstract class PlatformViewFactory {
    public abstract PlatformView create(Context context, int viewId, Object args);
}
