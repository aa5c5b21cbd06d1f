// Stand-in for ML Kit's usage logging (Google's own repository is not reachable here): a library's event logger, writing to android.util.Log.
package f.f.a.d.d.l;

import android.util.Log;

public final class ia {
  private final String library;

  ia(String library) {
    this.library = library;
  }

  public void c(z9 event, c7 kind) {
    Log.i("MlKitLogger", library + " " + kind + ": " + event.text);
  }

  public void e(ga supplier, c7 kind) {
    c(supplier.zza(), kind);
  }
}
