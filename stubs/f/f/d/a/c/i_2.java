// Stand-in for ML Kit's ModelResource: loads the model before the first call on it, and releases it
// once the last pin is taken off.
package f.f.d.a.c;

import f.f.a.d.g.CancellationToken;
import f.f.a.d.g.l_2;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public abstract class i_2 {
  private int pins;
  private boolean loaded;

  /** Loads the model. */
  public abstract void c() throws f.f.d.a.a;

  /** Releases the model. */
  public abstract void e();

  /** callAsync: on the executor, loads the model if needed, then calls. */
  public <T> l_2<T> a(Executor executor, Callable<T> callable, CancellationToken token) {
    l_2<T> task = new l_2<>();
    executor.execute(() -> {
      if (token.a()) {
        task.cancel();
        return;
      }
      try {
        synchronized (this) {
          if (!loaded) {
            c();
            loaded = true;
          }
        }
        task.setResult(callable.call());
      } catch (Exception e) {
        task.setException(e);
      }
    });
    return task;
  }

  /** isLoaded */
  public synchronized boolean b() {
    return loaded;
  }

  /** pin */
  public synchronized void d() {
    pins++;
  }

  /** unpin: at no pins left, releases the model on the executor. */
  public synchronized void f(Executor executor) {
    if (--pins > 0) {
      return;
    }
    executor.execute(() -> {
      synchronized (this) {
        e();
        loaded = false;
      }
    });
  }
}
