// Stand-in for ML Kit's usage logging (Google's own repository is not reachable here): latency metrics of a model, written to android.util.Log.
package f.f.a.d.d.l;

import android.content.Context;
import android.util.Log;

public final class ka {
  private final String packageName;

  private ka(String packageName) {
    this.packageName = packageName;
  }

  public static ka a(Context context) {
    return new ka(context.getPackageName());
  }

  public void c(int modelType, int errorCode, long startMillis, long endMillis) {
    Log.i("MlKitMetrics", packageName + " model=" + modelType + " error=" + errorCode
        + " millis=" + (endMillis - startMillis));
  }
}
