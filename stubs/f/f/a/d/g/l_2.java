// Stand-in for Google Play services' Task: a result that completes once, with a value, an exception or
// a cancellation, and runs what was chained on it when it does.
package f.f.a.d.g;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

public class l_2<T> {
  private final List<Runnable> listeners = new ArrayList<>();
  private boolean complete;
  private boolean canceled;
  private T result;
  private Exception exception;

  public void setResult(T value) {
    finish(value, null, false);
  }

  public void setException(Exception error) {
    finish(null, error, false);
  }

  public void cancel() {
    finish(null, null, true);
  }

  private void finish(T value, Exception error, boolean cancel) {
    List<Runnable> toRun;
    synchronized (this) {
      if (complete) {
        return;
      }
      complete = true;
      result = value;
      exception = error;
      canceled = cancel;
      toRun = new ArrayList<>(listeners);
      listeners.clear();
    }
    toRun.forEach(Runnable::run);
  }

  private void whenComplete(Executor executor, Runnable action) {
    synchronized (this) {
      if (!complete) {
        listeners.add(() -> executor.execute(action));
        return;
      }
    }
    executor.execute(action);
  }

  /** isCanceled */
  public synchronized boolean p() {
    return canceled;
  }

  /** isSuccessful */
  public synchronized boolean r() {
    return complete && !canceled && exception == null;
  }

  /** getException */
  public synchronized Exception m() {
    return exception;
  }

  /** getResult */
  public synchronized T n() {
    if (!complete) {
      throw new IllegalStateException("Task is not yet complete");
    }
    if (canceled) {
      throw new CancellationException("Task is already canceled");
    }
    if (exception != null) {
      // Plain RuntimeException here; Play services' Task.getResult throws
      // RuntimeExecutionException, which wraps the failure.
      throw new RuntimeException(exception);
    }
    return result;
  }

  /** continueWithTask: once this task completes, the task the continuation gives completes the returned one. */
  public <R> l_2<R> l(Executor executor, Continuation<T, l_2<R>> continuation) {
    l_2<R> next = new l_2<>();
    whenComplete(executor, () -> {
      try {
        l_2<R> inner = continuation.then(this);
        inner.whenComplete(Runnable::run, () -> next.finish(inner.result, inner.exception, inner.canceled));
      } catch (Exception e) {
        next.setException(e);
      }
    });
    return next;
  }

  /** onSuccessTask: a failure or cancellation passes on; a result goes to the continuation. */
  public <R> l_2<R> t(Executor executor, k_2<T, R> continuation) {
    return l(executor, task -> {
      if (task.p()) {
        return o_2.d();
      }
      if (task.m() != null) {
        return o_2.e(task.m());
      }
      return continuation.a(task.n());
    });
  }

  /** addOnFailureListener */
  public l_2<T> e(OnFailureListener listener) {
    // Runs on the thread that completes the task; Play services calls this listener on the main
    // thread.
    whenComplete(Runnable::run, () -> {
      if (m() != null) {
        listener.onFailure(m());
      }
    });
    return this;
  }
}
