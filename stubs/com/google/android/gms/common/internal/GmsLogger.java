// Stand-in for Google Play services' GmsLogger: writes its lines to android.util.Log.
package com.google.android.gms.common.internal;

import android.util.Log;

public final class GmsLogger {
  private final String tag;
  private final String prefix;

  public GmsLogger(String tag, String prefix) {
    this.tag = tag;
    this.prefix = prefix;
  }

  /** A debug line. */
  public void e(String tag, String message) {
    Log.d(this.tag, tag + ": " + prefix + message);
  }

  /** An error line. */
  public void g(String tag, String message) {
    Log.e(this.tag, tag + ": " + prefix + message);
  }
}
