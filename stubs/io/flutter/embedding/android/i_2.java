// Stand-in for Flutter's FlutterActivity (the Flutter engine is a host program that is not rebuilt here):
// an Activity whose onCreate makes the engine and hands it to y(engine), Flutter's configureFlutterEngine.
package io.flutter.embedding.android;

import android.app.Activity;
import android.os.Bundle;

import io.flutter.embedding.engine.b;

public class i_2 extends Activity {
    private b flutterEngine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flutterEngine = new b();
        y(flutterEngine);
    }

    /** configureFlutterEngine: the app registers its channels and views here. */
    public void y(b flutterEngine) {}

    public b getFlutterEngine() {
        return flutterEngine;
    }
}
