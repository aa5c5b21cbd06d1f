// Stand-in for ML Kit's ExecutorSelector: the caller's executor, else a background one.
package f.f.d.a.c;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class d_2 {
  private static final ExecutorService BACKGROUND = Executors.newSingleThreadExecutor(runnable -> {
    Thread thread = new Thread(runnable, "mlkit-background");
    thread.setDaemon(true);
    return thread;
  });

  /** getExecutorToUse */
  public Executor a(Executor executor) {
    return executor != null ? executor : BACKGROUND;
  }
}
