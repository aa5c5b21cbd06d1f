// Stand-in for ML Kit's MlKitContext: started with the component runtime, it keeps the application context.
package f.f.d.a.c;

import android.content.Context;

import com.google.android.gms.common.internal.Preconditions;
import com.google.firebase.components.ComponentRuntime;

public final class g_2 {
  private static g_2 instance;
  private final Context context;

  private g_2(Context context) {
    this.context = context;
  }

  /** Starts ML Kit on a runtime that holds the Context. */
  public static synchronized g_2 initialize(ComponentRuntime runtime) {
    instance = new g_2(runtime.get(Context.class).getApplicationContext());
    return instance;
  }

  /** getInstance */
  public static synchronized g_2 c() {
    Preconditions.checkState(instance != null, "MlKitContext has not been initialized");
    return instance;
  }

  /** getApplicationContext */
  public Context b() {
    return context;
  }
}
