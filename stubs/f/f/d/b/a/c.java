// Stand-in for ML Kit's SmartReplyGeneratorOptions.
package f.f.d.b.a;

import java.util.concurrent.Executor;

public final class c {
  private final Executor executor;

  /** executor: where the generator runs; null for ML Kit's background one. */
  public c(Executor executor) {
    this.executor = executor;
  }

  /** getExecutor */
  public Executor a() {
    return executor;
  }
}
